/*
 * Tests for the content database and its key, run after the home screen has set things up as the
 * app does. Setup copies the bundled database, notes the size of the copy and opens it. The tests
 * compare the copy with the asset, read decrypted titles and questions, check the second helper's
 * copy and its clean-up on failure, check the key decoding, and read with a wrong or a missing
 * key.
 */
package privaza.hindigk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import util.AppData;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private HomeActivity2 home;
    private DatabaseHelper helper;
    /**
     * Taken after ensureDatabase but before openDatabase, so later checks compare the file as the
     * copy left it.
     */
    private long copiedSize;

    @Before
    public void openAsTheScreensDo() {
        home = Flow.home();
        helper = new DatabaseHelper(home);
        helper.ensureDatabase();
        copiedSize = home.getDatabasePath("smt_gk_hindi.db").length();
        helper.openDatabase();
    }

    @Test
    public void databaseIsCopiedWholeAndReadWithTheDecodedKey() throws Exception {
        long assetSize;
        try (InputStream asset = home.getAssets().open("smt_gk_hindi.db")) {
            assetSize = asset.readAllBytes().length;
        }
        assertEquals(assetSize, copiedSize);

        // There are seventeen categories, and the last one has id 17.
        ArrayList<QuestionItem> categories = helper.loadTitles("category");
        assertEquals(17, categories.size());
        assertEquals("इतिहास", categories.get(0).getTitle());
        assertEquals(17, categories.get(16).getId());

        ArrayList<QuestionItem> history = helper.loadCategoryQuestions(1);
        assertEquals(3, history.size());
        QuestionItem first = history.get(0);
        assertEquals("प्लासी का युद्ध किस वर्ष लड़ा गया था?", first.getQuestion());
        assertEquals("1764", first.getOptionB());
        assertEquals("1757", first.getAnswer());
        // An unanswered question reads back as the text "null", not as a Java null.
        assertEquals("null", first.getUserAnswer());

        ArrayList<QuestionItem> set = helper.loadSetQuestions(1);
        assertEquals(8, set.size());
        // Every question of a set has its answer among its four options.
        for (QuestionItem item : set) {
            assertTrue(item.getAnswer().equals(item.getOptionA()) || item.getAnswer().equals(item.getOptionB())
                    || item.getAnswer().equals(item.getOptionC()) || item.getAnswer().equals(item.getOptionD()));
        }
    }

    @Test
    public void secondHelperCopiesTheDatabaseAndLeavesNoFileWhenTheCopyFails() {
        File file = home.getDatabasePath("smt_gk_hindi.db");
        file.delete();
        new DatabaseHelper2(home).initDatabase();
        assertEquals(copiedSize, file.length());

        file.delete();
        // The copy step is overridden to fail. This shows that initDatabase turns the IOException
        // into a RuntimeException and leaves no database file behind.
        DatabaseHelper2 failing = new DatabaseHelper2(home) {
            @Override
            public void copyDatabase() throws IOException {
                throw new IOException("no space left");
            }
        };
        assertThrows(RuntimeException.class, failing::initDatabase);
        assertFalse(file.exists());
    }

    @Test
    public void keyIsDecodedThroughFourBase64Layers() {
        // The key that the home screen decoded must match the expected literal.
        assertEquals("hGk7Privaza2019q", AppData.value);
        // A layer that is not Base64 stops the decoding and is returned as it is
        assertEquals("not*base64", DatabaseHelper.decodeBase64Layers("not*base64"));
    }

    @Test
    public void wrongOrMissingKeyGivesNoPlainText() throws Exception {
        // With a wrong key, loadTitles still returns rows, but none of them reads as the first
        // category's real title.
        AppData.value = "0000000000000000";
        ArrayList<QuestionItem> titles = helper.loadTitles("category");
        for (QuestionItem title : titles) {
            assertFalse(title.getTitle().equals("इतिहास"));
        }
        // With no key, loadTitles gives an empty list while loadCategoryQuestions throws
        // NullPointerException, so the two loaders react to a missing key differently.
        AppData.value = null;
        assertTrue(helper.loadTitles("category").isEmpty());
        assertThrows(NullPointerException.class, () -> helper.loadCategoryQuestions(1));
    }
}
