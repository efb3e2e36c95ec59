/*
 * Robolectric tests of the practice screen and the quizzes it opens. Helpers open the practice
 * screen from home, find the visible page of its pager, tap an option by its text, and read single
 * values straight from the copied database. This lets each test check both the screen and what the
 * quiz stored. The tests cover tab switching by click and swipe, right and wrong answers in a
 * category quiz, the older quiz screen, an affairs topic, a full set with its result, and resuming
 * or restarting after back.
 */
package privaza.hindigk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import util.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * The four option buttons, in the order they are searched when answering by text.
     */
    private static final int[] OPTIONS = {R.id.desc_opt_a, R.id.desc_opt_b, R.id.desc_opt_c, R.id.desc_opt_d};

    private static PracticeActivity practice() throws Exception {
        HomeActivity2 home = Flow.home();
        home.findViewById(R.id.home_practice).performClick();
        return Flow.next(home);
    }

    // The list of the page that the pager shows
    private static ListView shownList(PracticeActivity practice) {
        ViewPager pager = practice.findViewById(R.id.practis_vpPager);
        // Only the visible child counts, because the pager may keep other pages attached but
        // hidden.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getVisibility() == View.VISIBLE) {
                return (ListView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static QuizDescActivity openQuiz(PracticeActivity practice, int tab, int row) throws Exception {
        practice.findViewById(tab).performClick();
        ListView list = shownList(practice);
        // The row is tapped by position with no row view, so the click listener gets only the
        // position and id.
        list.performItemClick(null, row, 0);
        return Flow.next(practice);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window, so ids are found however the layout nests them.
     */
    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String dialogText(int id) {
        // Reads from the latest dialog, which is the one the quiz opened most recently.
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id);
    }

    private static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    // Taps the option that holds the given text
    private static void answer(Activity quiz, String option) {
        // Options are matched by their full text, so the test does not depend on which slot holds
        // an answer. A text that no option holds fails the test.
        for (int id : OPTIONS) {
            RadioButton button = quiz.findViewById(id);
            if (button.getText().toString().equals(option)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    private static int tabColor(PracticeActivity practice, int tab) {
        return ((ColorDrawable) practice.findViewById(tab).getBackground()).getColor();
    }

    private static String column(Activity quiz, String query) {
        // Opens the copied database file directly and returns the first column of the first row,
        // so the query must return at least one row. The database is closed even when the read
        // fails.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(quiz.getDatabasePath("smt_gk_hindi.db").getPath(), null, 0);
        try (Cursor cursor = db.rawQuery(query, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        } finally {
            db.close();
        }
    }

    @Test
    public void tabsAndSwipesSwitchBetweenCategoriesAndSets() throws Exception {
        // AppConfig is static and outlives a test, so the tab is reset to keep an earlier test's
        // page from opening first.
        AppConfig.selectedTab = 0;
        PracticeActivity practice = practice();
        int selected = practice.getResources().getColor(R.color.practice_tab_color);
        // The categories tab has 21 rows: the 17 categories at rows 0 to 16, then the four
        // current-affairs topics, which is why row 17 opens the first topic below.
        assertEquals(21, shownList(practice).getAdapter().getCount());
        assertEquals(selected, tabColor(practice, R.id.tab_categoty));

        practice.findViewById(R.id.tab_sets).performClick();
        // The sets tab lists five sets.
        assertEquals(5, shownList(practice).getAdapter().getCount());
        assertEquals(selected, tabColor(practice, R.id.tab_sets));

        ViewPager pager = practice.findViewById(R.id.practis_vpPager);
        long now = SystemClock.uptimeMillis();
        // The finger moves rightwards from 20% to 90% of the pager's width, which brings back the
        // page to the left, the categories.
        float width = pager.getWidth();
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width * 0.2f, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, width * 0.5f, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, width * 0.9f, 100, 0));
        assertEquals(21, shownList(practice).getAdapter().getCount());
        assertEquals(selected, tabColor(practice, R.id.tab_categoty));
    }

    @Test
    public void categoryQuizCountsAndStoresRightAndWrongAnswers() throws Exception {
        // Row 0 is the first category, and the quiz title shows its name.
        QuizDescActivity quiz = openQuiz(practice(), R.id.tab_categoty, 0);
        assertEquals("इतिहास", text(quiz, R.id.txt_title));
        assertEquals(quiz.getString(R.string.desc_start_dialog), dialogText(R.id.dialog_txt_text));
        // Tapping the start dialog's retest button begins the quiz.
        clickInDialog(R.id.dialog_txt_retest);

        // Next with no answer chosen only shows a warning, and so does prev on the first question;
        // neither one moves.
        quiz.findViewById(R.id.desc_next).performClick();
        assertEquals(quiz.getString(R.string.select_any_answer), ShadowToast.getTextOfLatestToast());
        quiz.findViewById(R.id.desc_prev).performClick();
        assertEquals(quiz.getString(R.string.pahala_prashn), ShadowToast.getTextOfLatestToast());

        // A right answer turns its option green and raises the right count to 1. It also stores
        // the chosen text and correct = 1 for question 1.
        answer(quiz, "1757");
        RadioButton right = quiz.findViewById(R.id.desc_opt_a);
        assertEquals(quiz.getResources().getColor(R.color.colorGreen), right.getCurrentTextColor());
        assertEquals("1", text(quiz, R.id.desc_txt_right));
        assertEquals("1757", column(quiz, "select user_ans from que_table where id = 1"));
        assertEquals("1", column(quiz, "select correct from que_table where id = 1"));

        quiz.findViewById(R.id.desc_next).performClick();
        // The counter reads current over total: the second of three.
        assertEquals("2 / 3", text(quiz, R.id.desc_txt_skip));
        // The wrong pick sits in option a and turns red, while option b, the right one, turns
        // green. incorrect = 1 is stored for question 2.
        answer(quiz, "लॉर्ड कैनिंग");
        assertEquals(quiz.getResources().getColor(R.color.colorRed), ((TextView) quiz.findViewById(R.id.desc_opt_a)).getCurrentTextColor());
        assertEquals(quiz.getResources().getColor(R.color.colorGreen), ((TextView) quiz.findViewById(R.id.desc_opt_b)).getCurrentTextColor());
        assertEquals("1", text(quiz, R.id.desc_txt_wrong));
        assertEquals("1", column(quiz, "select incorrect from que_table where id = 2"));
    }

    @Test
    public void earlierQuizCopyStoresPracticeAnswersInThePracticeColumns() throws Exception {
        // The older DescriptionActivity is opened directly, with the same extras as a category
        // quiz.
        Intent intent = new Intent().putExtra("from", "practis").putExtra("tname", "que_table").putExtra("cat_id", 1);
        DescriptionActivity quiz = Robolectric.buildActivity(DescriptionActivity.class, intent).setup().get();
        clickInDialog(R.id.dialog_txt_retest);
        answer(quiz, "1757");
        quiz.findViewById(R.id.desc_next).performClick();
        answer(quiz, "लॉर्ड कैनिंग");
        // Concatenation reads three columns in one query: correct 1, incorrect 0 and the chosen
        // answer for question 1.
        assertEquals("1 0 1757", column(quiz, "select correct || ' ' || incorrect || ' ' || user_ans from que_table where id = 1"));
        assertEquals("0 1", column(quiz, "select correct || ' ' || incorrect from que_table where id = 2"));
        // No row gets a value in t_correct or t_incorrect, so category practice writes only its
        // own columns.
        assertEquals("0", column(quiz, "select count(*) from que_table where t_correct + t_incorrect > 0"));
    }

    @Test
    public void affairsTopicQuizUsesTheAffersTable() throws Exception {
        // Row 17 is the first affairs topic, after the 17 categories at rows 0 to 16.
        QuizDescActivity quiz = openQuiz(practice(), R.id.tab_categoty, 17);
        assertEquals("राष्ट्रीय", text(quiz, R.id.txt_title));
        clickInDialog(R.id.dialog_txt_retest);
        // Only the end of the question text is checked, so any text placed before the question
        // does not matter.
        assertTrue(text(quiz, R.id.desc_que).endsWith("भारत की 15वीं राष्ट्रपति कौन हैं?"));
        answer(quiz, "द्रौपदी मुर्मू");
        assertEquals("1", text(quiz, R.id.desc_txt_right));
        // The answer is stored in the affers table rather than in que_table.
        assertEquals("द्रौपदी मुर्मू", column(quiz, "select user_ans from affers where id = 1"));
    }

    @Test
    public void setQuizEndsWithTheResultAndMarksTheSetAttempted() throws Exception {
        QuizDescActivity quiz = openQuiz(practice(), R.id.tab_sets, 0);
        clickInDialog(R.id.dialog_txt_retest);
        // Set 1 holds eight questions, the same count ContentTest checks.
        int total = 8;
        for (int i = 0; i < total; i++) {
            assertEquals((i + 1) + " / " + total, text(quiz, R.id.desc_txt_skip));
            // The first question gets a fixed wrong option and the rest get their stored answers,
            // so the result is seven right out of eight.
            String correct = i == 0 ? "1764" : quiz.questions.get(i).getAnswer();
            answer(quiz, correct);
            // After the second answer, question 6 already has t_correct set to 1, so set answers
            // are stored as each one is given.
            if (i == 1) {
                assertEquals("1", column(quiz, "select t_correct from que_table where id = 6"));
            }
            quiz.findViewById(R.id.desc_next).performClick();
        }
        // After the eighth next, the result dialog shows the total of 8 and the 7 right answers on
        // either side of the desc_dialog_2 label.
        assertEquals(quiz.getString(R.string.parinam), dialogText(R.id.dialog_txt_titlr));
        assertTrue(dialogText(R.id.dialog_txt_text).contains(" 8 " + quiz.getString(R.string.desc_dialog_2) + " 7 "));
        // The set is marked attempted, and by now no row keeps t_correct, t_incorrect or a t_ans
        // other than "null", so the set's answers are cleared at the end.
        assertEquals("1", column(quiz, "select attempt from set_table where id = 1"));
        assertEquals("0", column(quiz, "select count(*) from que_table where t_correct + t_incorrect > 0 or t_ans != 'null'"));

        // The menu button leads back to practice, where the first set's title is green, since
        // IndexAdapter colours attempted rows in the practice section.
        clickInDialog(R.id.dialog_txt_menu);
        PracticeActivity practice = Flow.next(quiz);
        practice.findViewById(R.id.tab_sets).performClick();
        TextView firstSet = (TextView) shownList(practice).getAdapter().getView(0, null, null);
        assertEquals(practice.getResources().getColor(R.color.colorGreen), firstSet.getCurrentTextColor());
    }

    @Test
    public void leavingWithBackOffersToResumeOrRestart() throws Exception {
        QuizDescActivity quiz = openQuiz(practice(), R.id.tab_categoty, 1);
        clickInDialog(R.id.dialog_txt_retest);
        // One right answer on the second category's first question, a step forward, then back to
        // leave the quiz.
        answer(quiz, "गंगा");
        quiz.findViewById(R.id.desc_next).performClick();
        quiz.onBackPressed();
        PracticeActivity practice = Flow.next(quiz);

        // yes: back at the saved question, the earlier answer still shown
        quiz = openQuiz(practice, R.id.tab_categoty, 1);
        // Reopening the quiz shows the resume question instead of the start dialog.
        assertEquals(quiz.getString(R.string.kya_aap), dialogText(R.id.dialog_txt_text));
        clickInDialog(R.id.dialog_txt_retest);
        // The quiz resumes at question 2 of 3 with the right count kept, and stepping back shows
        // the earlier choice still checked in option c.
        assertEquals("2 / 3", text(quiz, R.id.desc_txt_skip));
        assertEquals("1", text(quiz, R.id.desc_txt_right));
        quiz.findViewById(R.id.desc_prev).performClick();
        assertTrue(((RadioButton) quiz.findViewById(R.id.desc_opt_c)).isChecked());
        quiz.onBackPressed();
        practice = Flow.next(quiz);

        // no: the stats are reset and the quiz starts over
        quiz = openQuiz(practice, R.id.tab_categoty, 1);
        // Taking the menu button here clears stored answers, so question 4's user_ans is back to
        // "null". A fresh quiz then opens at 1 / 3 with no right answers and the start dialog.
        clickInDialog(R.id.dialog_txt_menu);
        assertEquals("null", column(quiz, "select user_ans from que_table where id = 4"));
        // The restarted quiz is a new activity, started by the old one.
        QuizDescActivity restarted = Flow.next(quiz);
        assertEquals("1 / 3", text(restarted, R.id.desc_txt_skip));
        assertEquals("0", text(restarted, R.id.desc_txt_right));
        assertEquals(restarted.getString(R.string.desc_start_dialog), dialogText(R.id.dialog_txt_text));
    }
}
