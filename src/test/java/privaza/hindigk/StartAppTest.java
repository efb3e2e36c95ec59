/*
 * Resolves the launcher activity the way the home screen would, starts it under Robolectric and
 * prints the visible texts and identified images of its view tree. It then checks that the
 * launcher is HomeActivity2 and that four home buttons are shown and clickable, with print
 * recursing into one shared StringBuilder.
 */
package privaza.hindigk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, and prints what it shows
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void launcherOpensHomeScreen() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // If no activity declares MAIN/LAUNCHER, resolveActivity returns null and the next line
        // fails with a NullPointerException.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // its views are attached and shown before being inspected.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();

        StringBuilder screen = new StringBuilder("Screen: " + launcher.getSimpleName() + "\n");
        print(home.getWindow().getDecorView(), screen);
        System.out.println(screen);

        assertEquals(HomeActivity2.class, launcher);
        for (int id : new int[] {R.id.home_gyan, R.id.home_affers, R.id.home_practice, R.id.home_rm}) {
            View button = home.findViewById(id);
            // isShown() is also false when any ancestor is hidden, so a hidden container fails
            // this check.
            assertTrue(button.isShown() && button.hasOnClickListeners());
        }
    }

    private static void print(View view, StringBuilder out) {
        // Returning here skips the whole subtree, since no child of a hidden view can be shown.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  text: ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            out.append("  button: ").append(view.getContentDescription()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
