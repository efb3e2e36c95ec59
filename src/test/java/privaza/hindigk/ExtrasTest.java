/*
 * Tests of the features around the home and quiz screens: the rate dialog with and without a
 * network, the zoom buttons and the text size they pass on, the share chooser, and the screen
 * lifecycle when no ad is loaded. Most of the tests start a QuizDescActivity with the extras the
 * practice list uses, and dismiss its opening dialog first.
 */
package privaza.hindigk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    // A quiz opened as the practice list opens it, after the home screen has set the key
    private static ActivityController<QuizDescActivity> quiz(Intent intent) {
        Flow.home();
        ActivityController<QuizDescActivity> quiz = Robolectric.buildActivity(QuizDescActivity.class, intent).setup();
        // The quiz opens with a dialog, and dismissing it leaves the screen free for clicks.
        ShadowDialog.getLatestDialog().dismiss();
        return quiz;
    }

    private static QuizDescActivity categoryQuiz() {
        // "practis" with cat_id 3 opens a quiz over one category of que_table.
        return quiz(new Intent().putExtra("from", "practis").putExtra("tname", "que_table").putExtra("cat_id", 3)).get();
    }

    private static int iconOf(QuizDescActivity quiz, int id) {
        // Icons are compared by the resource id each drawable was created from.
        return shadowOf(((ImageView) quiz.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void rateDialogOpensTheStoreLinksOnlineAndSaysOfflineOtherwise() {
        HomeActivity2 home = Flow.home();
        // The rate link has the package name appended, and the more-apps link is used as stored.
        String[] links = {home.getString(R.string.rate_link) + "privaza.hindigk", home.getString(R.string.moreapp_link)};
        int[] rows = {R.id.dialog_ll_rate, R.id.dialog_ll_moreapp};
        // Each pass opens the dialog again and taps one row. It then checks that a view intent for
        // that row's link was started and that the dialog closed.
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(R.id.home_rm).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(links[i], opened.getDataString());
            assertFalse(dialog.isShowing());
        }

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the connectivity check report offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Dialog before = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.home_rm).performClick();
        assertEquals(home.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        // Offline, the latest dialog is still the earlier one and nothing was started, so only the
        // no-internet toast appears.
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void zoomStaysWithinItsBoundsAndIsKeptForTheNextScreens() throws Exception {
        QuizDescActivity quiz = categoryQuiz();
        // Six taps are more than needed to reach the top: the size settles at 31 and the zoom-in
        // icon changes to zoomin0.
        for (int i = 0; i < 6; i++) {
            quiz.findViewById(R.id.desc_zoomin).performClick();
        }
        assertEquals(31f, ((TextView) quiz.findViewById(R.id.desc_que)).getTextSize(), 0.01);
        assertEquals(R.drawable.zoomin0, iconOf(quiz, R.id.desc_zoomin));
        // Seven taps out bring the size to its bottom of 19. The zoom-out icon changes, and the
        // zoom-in icon returns to normal.
        for (int i = 0; i < 7; i++) {
            quiz.findViewById(R.id.desc_zoomout).performClick();
        }
        assertEquals(19f, ((TextView) quiz.findViewById(R.id.desc_opt_d)).getTextSize(), 0.01);
        assertEquals(R.drawable.zoomout0, iconOf(quiz, R.id.desc_zoomout));
        assertEquals(R.drawable.zoomin, iconOf(quiz, R.id.desc_zoomin));

        // A fresh quiz starts at the last size, so the size carries across screens.
        QuizDescActivity next = categoryQuiz();
        assertEquals(19f, ((TextView) next.findViewById(R.id.desc_que)).getTextSize(), 0.01);

        // Bank rows use the same size, because ItemListAdapter reads AppConfig.textSize when it
        // binds a row.
        BankActivity2 bank = Flow.bank(R.id.home_gyan, R.id.index_grid, 1);
        ListView list = bank.findViewById(R.id.list_bank);
        // The list is passed as parent because ItemListAdapter inflates rows against it.
        TextView question = list.getAdapter().getView(0, null, list).findViewById(R.id.row_que);
        assertEquals(19f, question.getTextSize(), 0.01);
    }

    @Test
    public void shareSendsTheShareLinkWithThisPackage() {
        QuizDescActivity quiz = categoryQuiz();
        quiz.findViewById(R.id.desc_share).performClick();
        Intent chooser = shadowOf(quiz).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the share link with the package name appended.
        assertEquals(quiz.getString(R.string.share_link) + "privaza.hindigk", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bannerLifecycleAndNavigationGoOnWithoutAnAd() {
        // "practis_set" with set_id 2 opens a quiz over the second set.
        ActivityController<QuizDescActivity> controller =
                quiz(new Intent().putExtra("from", "practis_set").putExtra("tname", "que_table").putExtra("set_id", 2));
        // Pausing and resuming with no ad loaded must not fail.
        QuizDescActivity quiz = controller.pause().resume().get();
        quiz.onBackPressed();
        // With no ad loaded, back goes straight to the practice screen and finishes the quiz.
        assertEquals(PracticeActivity.class.getName(), shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
        // The rest of the lifecycle runs through to destroy without an ad.
        controller.pause().stop().destroy();
    }
}
