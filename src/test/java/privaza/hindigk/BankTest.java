/*
 * Robolectric tests that walk from the home screen into the question bank for both sections and
 * check what the rows show. The first test covers the Gyan grid, the back step from the index, and
 * a category's rows before and after its type column is changed in the copied database. The second
 * covers a current-affairs topic's rows with their extra parts, and the back step from the bank to
 * the index.
 */
package privaza.hindigk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankTest {

    /**
     * Reads the text of one child of a row, found by id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void gyanShowsTheCategoryGridAndACategorysQuestionsWithAnswers() throws Exception {
        HomeActivity2 home = Flow.home();
        home.findViewById(R.id.home_gyan).performClick();
        IndexActivity2 index = Flow.next(home);
        ListAdapter grid = ((AdapterView<ListAdapter>) index.findViewById(R.id.index_grid)).getAdapter();
        assertEquals(17, grid.getCount());
        assertEquals("भूगोल", text(grid.getView(1, null, null), R.id.row_title));
        // Back from the index starts the home screen again rather than only closing the index.
        index.onBackPressed();
        assertEquals(HomeActivity2.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

        BankActivity2 bank = Flow.bank(R.id.home_gyan, R.id.index_grid, 1);
        assertEquals("भूगोल", ((TextView) bank.findViewById(R.id.txt_title)).getText().toString());
        ListAdapter rows = ((ListView) bank.findViewById(R.id.list_bank)).getAdapter();
        assertEquals(3, rows.getCount());
        View row = rows.getView(0, null, null);
        assertEquals("1. भारत की सबसे लंबी नदी कौन-सी है?", text(row, R.id.row_que));
        assertEquals("गंगा", text(row, R.id.row_ans));

        // Questions of type 2 and 3 show their extra parts after the answer, and the rows after them stay
        SQLiteDatabase db = SQLiteDatabase.openDatabase(bank.getDatabasePath("smt_gk_hindi.db").getPath(), null, 0);
        // Setting type to id - 2 gives question 4 type 2 and question 5 type 3, so one statement
        // covers both layouts of extra parts.
        db.execSQL("update que_table set type = id - 2 where id in (4, 5)");
        db.close();
        // The bank is opened afresh so its rows are read again from the changed database. The
        // count stays at three, so no row is lost after the changed ones.
        rows = ((ListView) Flow.bank(R.id.home_gyan, R.id.index_grid, 1).findViewById(R.id.list_bank)).getAdapter();
        assertEquals(3, rows.getCount());
        assertEquals("गंगा (यमुना, गोदावरी)", text(rows.getView(0, null, null), R.id.row_ans));
        assertEquals("आठ (आठ, छह, सात)", text(rows.getView(1, null, null), R.id.row_ans));

        // A category further down the grid still reads as before, with two rows.
        rows = ((ListView) Flow.bank(R.id.home_gyan, R.id.index_grid, 15).findViewById(R.id.list_bank)).getAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("5 जून", text(rows.getView(1, null, null), R.id.row_ans));
    }

    @Test
    public void affairsShowsTheTopicsAndATopicsQuestionsWithTheirExtraParts() throws Exception {
        // On the affairs side the index is a list, and row 2 opens the third topic.
        BankActivity2 bank = Flow.bank(R.id.home_affers, R.id.index_lv, 2);
        assertEquals("खेल", ((TextView) bank.findViewById(R.id.txt_title)).getText().toString());
        ListAdapter rows = ((ListView) bank.findViewById(R.id.list_bank)).getAdapter();
        assertEquals(2, rows.getCount());
        assertEquals("भारत (फाइनल में दक्षिण अफ्रीका को हराकर,  बारबाडोस में)", text(rows.getView(0, null, null), R.id.row_ans));
        assertEquals("6", text(rows.getView(1, null, null), R.id.row_ans));

        rows = ((ListView) Flow.bank(R.id.home_affers, R.id.index_lv, 3).findViewById(R.id.list_bank)).getAdapter();
        assertEquals("चंद्रयान-3 (23 अगस्त 2023,  विक्रम लैंडर,  प्रज्ञान रोवर)", text(rows.getView(0, null, null), R.id.row_ans));

        // Back from the bank finishes it and starts the index screen.
        bank.onBackPressed();
        assertTrue(bank.isFinishing());
        assertEquals(IndexActivity2.class.getName(), shadowOf(bank).getNextStartedActivity().getComponent().getClassName());
    }
}
