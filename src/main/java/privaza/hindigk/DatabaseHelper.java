/*
 * Manages a prepackaged SQLite quiz database. ensureDatabase copies the file from app assets on
 * first run and openDatabase opens it into the database field. The other methods read or update
 * question, category and set tables through that handle, so openDatabase must be called before any
 * of them. Text columns pass through decrypt on their way into QuestionItem objects, while
 * answer-state columns such as user_ans and t_ans are read as stored. Each loader assigns a fresh
 * list to the shared items field and returns it, so a list handed out earlier is not changed by
 * later calls.
 */
package privaza.hindigk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import adapter.ItemListAdapter;
import util.AppData;
import util.Logger;

class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * One name serves as the asset name, the target file name and the SQLiteOpenHelper database
	 * name.
	 */
	private static String dbName = "smt_gk_hindi.db";
	private String dbPath = "";
	private SQLiteDatabase database;
	private ArrayList<QuestionItem> items;
	private Context context;
	private QuestionItem currentItem;

	DatabaseHelper(Context context) {
		super(context, dbName, null, 1);

		this.context = context;
		// Parent directory of the app's database path plus a trailing slash, so dbPath + dbName is
		// the full target file path.
		this.dbPath = context.getDatabasePath(dbName).getParent() + "/";

	}

	// Decodes up to four nested Base64 layers; stops at the first layer that fails to decode.
	public static String decodeBase64Layers(String s) {
		// With decoding disabled the input comes back unchanged. Each layer decodes the previous
		// result as UTF-8, and on failure the last successfully decoded text is returned, so input
		// that is not Base64 comes back as given.
		if (ItemListAdapter.isDecodingEnabled()) {
			String answerText = s;
			for (int i = 0; i <= 3; i++) {
				try {
					byte[] data = Base64.decode(answerText.getBytes(),
							Base64.DEFAULT);
					answerText = new String(data, "UTF-8");
				} catch (Exception e) {

					e.printStackTrace();
					return answerText;
				}
			}
			return answerText;
		} else
			return s;
	}

	/**
	 * Returns the ls value of the first row the cursor yields with non-zero ls in the category,
	 * then sets that row's ls to 0. Repeated calls therefore consume one row each and return 0
	 * once none remain. Example: ls values 4, 0, 7 returned in that order give 4, then 7, then 0.
	 */
	public int consumeLsByCat(String q, String cat_id) {
		int ans = 0;
		int id = 0;
		String que = "select ls, id from " + q + " where cat_id = ? and ls != 0";
		Cursor cursor = database.rawQuery(que, new String[] { String.valueOf(cat_id) });
		if (cursor != null && cursor.moveToFirst()) {
			ans = cursor.getInt(0);
			id = cursor.getInt(1);
			database.execSQL("update " + q + " set ls = 0 where id = " + id);
		}
		cursor.close();

		return ans;
	}

	/**
	 * Counts the category's rows whose given column is non-zero; column values 1, 0, 1 give 2.
	 */
	public int countNonZeroByCat(String cat_tname, String cat_id, String col) {
		int ans = 0;
		String que = "select " + col + " from " + cat_tname + " where cat_id = ?";
		Cursor cursor = database.rawQuery(que, new String[] { String.valueOf(cat_id) });
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					int temp = cursor.getInt(0);
					if (temp != 0)
						ans++;
				} while (cursor.moveToNext());
			}
			cursor.close();
		}
		return ans;
	}

	/**
	 * Returns the que_table rows followed by the affers rows for the same set_id, in one list.
	 * Column 5 here is t_ans, kept raw as the user answer, and column 7 is ans, decrypted as the
	 * correct answer. loadCategoryQuestions places these two columns the other way round.
	 */
	public ArrayList<QuestionItem> loadSetQuestions(int setID)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		items = new ArrayList<QuestionItem>();
		String sel_que = "Select que, a, b, c, d, t_ans, id, ans from que_table"
				+ " where set_id = " + setID;

		String sel_affers = "Select que, a, b, c, d, t_ans, id, ans from affers"
				+ " where set_id = " + setID;

		Cursor cursor = database.rawQuery(sel_que, new String[] {});

		if (cursor != null) {

			if (cursor.moveToFirst()) {
				do {

					currentItem = new QuestionItem();
					currentItem.setQuestion(decrypt(cursor.getString(0)));
					currentItem.setOptionA(decrypt(cursor.getString(1)));
					currentItem.setOptionB(decrypt(cursor.getString(2)));
					currentItem.setOptionC(decrypt(cursor.getString(3)));
					currentItem.setOptionD(decrypt(cursor.getString(4)));
					currentItem.setUserAnswer(cursor.getString(5));
					currentItem.setId(cursor.getInt(6));
					currentItem.setAnswer(decrypt(cursor.getString(7)));

					items.add(currentItem);

				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		// The first cursor is closed before the variable is reused for the affers query.
		cursor = database.rawQuery(sel_affers, new String[] {});
		if (cursor != null) {

			if (cursor.moveToFirst()) {
				do {

					currentItem = new QuestionItem();
					currentItem.setQuestion(decrypt(cursor.getString(0)));
					currentItem.setOptionA(decrypt(cursor.getString(1)));
					currentItem.setOptionB(decrypt(cursor.getString(2)));
					currentItem.setOptionC(decrypt(cursor.getString(3)));
					currentItem.setOptionD(decrypt(cursor.getString(4)));
					currentItem.setUserAnswer(cursor.getString(5));
					currentItem.setId(cursor.getInt(6));
					currentItem.setAnswer(decrypt(cursor.getString(7)));

					items.add(currentItem);

				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		return items;
	}

	/**
	 * Reads columns by position from select *, so the table's first three columns must be id,
	 * title and status. An exception mid-loop is logged, and the rows read so far are returned.
	 */
	public ArrayList<QuestionItem> loadTableItems(String tbl) {

		items = new ArrayList<QuestionItem>();
		String que = "select * from " + tbl;
		Cursor cursor = database.rawQuery(que, new String[0]);
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {

					do {
						QuestionItem item = new QuestionItem();
						item.setId(cursor.getInt(0));
						item.setTitle(decrypt(cursor.getString(1)));
						item.setStatus(cursor.getInt(2));

						items.add(item);

					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();
		return items;
	}

	public void copyDatabaseFromAssets() throws IOException {

		InputStream fis = context.getResources().getAssets().open(dbName);
		String op = this.dbPath + dbName;
		OutputStream fos = new FileOutputStream(op);
		// The buffer size comes from available(). The loop writes each chunk and stops as soon as
		// read returns 0 or -1.
		int inputLength = fis.available();
		byte b[] = new byte[inputLength];

		while (true) {
			int len = fis.read(b);
			if (len > 0) {
				fos.write(b, 0, len);
			} else {
				break;
			}
		}
		fos.flush();
		fos.close();
		fis.close();

	}

	/**
	 * Leaves exactly one of the three outcome flags at 1. markIncorrect and the t_ variants keep
	 * the same one-hot rule.
	 */
	public void markCorrect(String tbl, int qid) {
		String que = "update " + tbl
				+ " set correct = 1, incorrect = 0, skip = 0 where id = " + qid;
		database.execSQL(que);

	}

	public void setLs(String tbl, int qid, int val) {
		String que = "update " + tbl + " set ls = " + val + " where id = "
				+ qid;
		// setLs and setTls both log under the "setLs" tag before executing.
		Logger.log("setLs", ">> " + que);
		database.execSQL(que);

	}

	public void setUserAnswer(String tbl, int qid, String answer) {
		String que = "update " + tbl + " set user_ans = ? where id = " + qid;
		// String.valueOf on a null String gives the text "null", the same marker the reset methods
		// write into user_ans and t_ans.
		database.execSQL(que, new Object[] { String.valueOf(answer) });

	}

	/**
	 * Question type 2 appends options a and b in parentheses, type 3 appends a, b and c, and other
	 * types show the answer alone. Example: answer "X", type 2, a "P", b "Q" gives "X (P, Q)".
	 */
	public ArrayList<QuestionItem> loadQuestionSummaries(int catID) {
		items = new ArrayList<QuestionItem>();
		String sel_que = "select que, type, ans, a, b, c from que_table "
				+ "where cat_id = " + catID;
		Cursor cursor = database.rawQuery(sel_que, new String[] {});
		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						currentItem = new QuestionItem();
						currentItem.setQuestion(decrypt(cursor.getString(0)));
						String answer = decrypt(cursor.getString(2));
						if (cursor.getInt(1) == 2)
							answer += " (" + decrypt(cursor.getString(3)) + ", " + decrypt(cursor.getString(4)) + ")";
						else if (cursor.getInt(1) == 3)
							answer += " (" + decrypt(cursor.getString(3)) + ", " + decrypt(cursor.getString(4)) + ", "
									+ decrypt(cursor.getString(5)) + ")";
						currentItem.setAnswer(answer);

						items.add(currentItem);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();

		return items;
	}

	/**
	 * Reads only id and title by column name, so status stays at 0 on the returned items.
	 */
	public ArrayList<QuestionItem> loadTitles(String tableName) {
		items = new ArrayList<QuestionItem>();
		String sel_que = "select id, title from " + tableName;
		Cursor cursor = database.rawQuery(sel_que, new String[] {});

		try {
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						QuestionItem item = new QuestionItem();
						item.setId(cursor.getInt(0));
						item.setTitle(decrypt(cursor.getString(1)));
						items.add(item);
					} while (cursor.moveToNext());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();

		return items;
	}

	public void markIncorrect(String tbl, int qid) {

		String que = "update " + tbl
				+ " set correct = 0, incorrect = 1, skip = 0 where id = " + qid;
		database.execSQL(que);
	}

	public void setTls(String tbl, int qid, int val) {
		String que = "update " + tbl + " set tls = " + val + " where id = "
				+ qid;
		Logger.log("setLs", ">> " + que);
		database.execSQL(que);

	}

	public void setTAns(String tbl, int qid, String answer) {
		String que = "update " + tbl + " set t_ans = ? where id = " + qid;
		database.execSQL(que, new Object[] { String.valueOf(answer) });

	}

	/**
	 * Checks only that the file exists, not what it contains.
	 */
	public boolean databaseFileExists() {
		String filePath = dbPath + dbName;
		File f = new File(filePath);
		return f.exists();
	}

	/**
	 * Same count as countNonZeroByCat, but with an int category id written into the SQL text.
	 */
	public int countNonZeroByCatId(String tbl, int cid, String col) {
		int nonZeroCount = 0;
		String que = "select " + col + " from " + tbl + " where cat_id = "
				+ cid;

		Cursor c = database.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			do {
				int val = c.getInt(0);
				if (val != 0)
					nonZeroCount++;
			} while (c.moveToNext());
		}
		c.close();
		return nonZeroCount;
	}

	/**
	 * ans goes through decrypt, while user_ans is kept as read, so a reset row yields the text
	 * "null".
	 */
	public ArrayList<QuestionItem> loadCategoryQuestions(int catID)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		items = new ArrayList<QuestionItem>();

		String sel_que = "Select que, a, b, c, d, ans, id, user_ans from que_table"
				+ " where cat_id = " + catID;

		Cursor cursor = database.rawQuery(sel_que, new String[] {});
		if (cursor != null) {

			if (cursor.moveToFirst()) {

				do {
					currentItem = new QuestionItem();
					currentItem.setQuestion(decrypt(cursor.getString(0)));
					currentItem.setOptionA(decrypt(cursor.getString(1)));
					currentItem.setOptionB(decrypt(cursor.getString(2)));
					currentItem.setOptionC(decrypt(cursor.getString(3)));
					currentItem.setOptionD(decrypt(cursor.getString(4)));
					currentItem.setAnswer(decrypt(cursor.getString(5)));
					currentItem.setUserAnswer(cursor.getString(7));
					currentItem.setId(cursor.getInt(6));
					items.add(currentItem);

				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		return items;
	}

	/**
	 * Runs one extra query per matching row to fetch the text columns. The inner cursor is closed
	 * after the switch whatever the type, and types other than 1, 2 and 3 add no item.
	 */
	public ArrayList<QuestionItem> loadAffersTopicQuestions(String cat_id) {
		items = new ArrayList<QuestionItem>();
		String sel_que = "select type, id from affers where cat_id = ?";
		Cursor cursor = database.rawQuery(sel_que, new String[] { String.valueOf(cat_id) });
		try {
			if (cursor != null) {

				if (cursor.moveToFirst()) {

					do {
						int type = cursor.getInt(0);
						int id = cursor.getInt(1);

						String sel_queid = "select que, ans, a, b, c from affers where id = "
								+ id;
						Cursor cursor_id = database.rawQuery(sel_queid,
								new String[] {});
						// type decides how many extra columns are appended to the answer
						switch (type) {

						case 1:
							try {
								if (cursor_id != null) {
									if (cursor_id.moveToFirst()) {
										do {

											currentItem = new QuestionItem();
											currentItem.setQuestion(decrypt(cursor_id
													.getString(0)));
											currentItem.setAnswer(decrypt(cursor_id
													.getString(1)));

											items.add(currentItem);

										} while (cursor_id.moveToNext());
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						case 2:
							try {
								if (cursor_id != null) {

									if (cursor_id.moveToFirst()) {
										do {

											currentItem = new QuestionItem();
											currentItem.setQuestion(decrypt(cursor_id
													.getString(0)));
											// The separator here is a comma and two spaces, unlike
											// loadQuestionSummaries; answer "X" with a "P" and b
											// "Q" becomes "X (P,  Q)".
											currentItem
													.setAnswer(decrypt(cursor_id
															.getString(1))
															+ " ("
															+ decrypt(cursor_id
																	.getString(2))
															+ ",  "
															+ decrypt(cursor_id
																	.getString(3))
															+ ")");
											items.add(currentItem);
										} while (cursor_id.moveToNext());
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;

						case 3:
							try {

								if (cursor_id != null) {

									if (cursor_id.moveToFirst()) {
										do {
											currentItem = new QuestionItem();
											currentItem.setQuestion(decrypt(cursor_id
													.getString(0)));
											currentItem
													.setAnswer(decrypt(cursor_id
															.getString(1))
															+ " ("
															+ decrypt(cursor_id
																	.getString(2))
															+ ",  "
															+ decrypt(cursor_id
																	.getString(3))
															+ ",  "
															+ decrypt(cursor_id
																	.getString(4))
															+ ")");
											items.add(currentItem);
										} while (cursor_id.moveToNext());
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}

						}
						cursor_id.close();

					} while (cursor.moveToNext());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		cursor.close();

		return items;
	}

	/**
	 * getReadableDatabase followed by close lets SQLiteOpenHelper create the database directory
	 * and an empty file. That gives the FileOutputStream in copyDatabaseFromAssets somewhere to
	 * write, and the copy then overwrites the empty file.
	 */
	public void ensureDatabase() {

		boolean dbExists = databaseFileExists();
		if (!dbExists) {
			getReadableDatabase();
			close();

			try {
				copyDatabaseFromAssets();
			} catch (Exception e) {
				// Deleting the partial file makes databaseFileExists false again, so the next call
				// retries the copy; the failure is rethrown unchecked.
				new File(dbPath + dbName).delete();
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Writes the text 'null' into t_ans rather than SQL NULL, matching what setTAns stores for a
	 * null answer.
	 */
	public void resetTStats(String tbl, int setid) {
		String update = "update " + tbl
				+ " set t_correct = 0, t_incorrect = 0, t_skip = 0, t_ans = 'null' where set_id = "
				+ setid;
		database.execSQL(update);
	}

	/**
	 * Counts the set's rows whose given column is non-zero, for example 1, 1, 0 gives 2.
	 */
	public int countNonZeroBySet(String tbl, int sid, String col) {
		int nonZeroCount = 0;
		String que = "select " + col + " from " + tbl + " where set_id = "
				+ sid;

		Cursor c = database.rawQuery(que, new String[] {});
		if (c != null && c.moveToFirst()) {
			do {
				int val = c.getInt(0);
				if (val != 0)
					nonZeroCount++;
			} while (c.moveToNext());
		}
		c.close();
		return nonZeroCount;
	}

	/**
	 * Same row shape as loadCategoryQuestions, but reads affers and binds the category id as a
	 * string parameter.
	 */
	public ArrayList<QuestionItem> loadAffersQuestions(String catID)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		items = new ArrayList<QuestionItem>();

		String sel_que = "Select que, a, b, c, d, ans, id, user_ans from affers"
				+ " where cat_id = ?";

		Cursor cursor = database.rawQuery(sel_que, new String[] { String.valueOf(catID) });

		if (cursor != null) {

			if (cursor.moveToFirst()) {
				do {

					currentItem = new QuestionItem();
					currentItem.setQuestion(decrypt(cursor.getString(0)));
					currentItem.setOptionA(decrypt(cursor.getString(1)));
					currentItem.setOptionB(decrypt(cursor.getString(2)));
					currentItem.setOptionC(decrypt(cursor.getString(3)));
					currentItem.setOptionD(decrypt(cursor.getString(4)));
					currentItem.setAnswer(decrypt(cursor.getString(5)));
					currentItem.setUserAnswer(cursor.getString(7));
					currentItem.setId(cursor.getInt(6));
					items.add(currentItem);

				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		return items;
	}

	/**
	 * With CREATE_IF_NECESSARY, a missing file yields a new empty database instead of an error,
	 * which is why ensureDatabase runs first.
	 */
	public void openDatabase() {
		database = SQLiteDatabase.openDatabase(dbPath + dbName, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
	}

	/**
	 * Always updates set_table, whichever question table the set's questions came from.
	 */
	public void markAttempted(int id) {
		String update = "update set_table set attempt = 1 where id = " + id;
		database.execSQL(update);
	}

	public void markTCorrect(String table, int id) {
		
		String que = "update " + table
				+ " set t_correct = 1, t_incorrect = 0, t_skip = 0 where id = "
				+ id;
		database.execSQL(que);

	}

	/**
	 * Returns the rows of category first, then the rows of title_affers, in one list; each table
	 * supplies its own ids.
	 */
	public ArrayList<QuestionItem> loadCategories()
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		items = new ArrayList<QuestionItem>();

		Cursor cursor = database.rawQuery(
				"select id, title from category", new String[] {});
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					QuestionItem item = new QuestionItem();
					item.setId(cursor.getInt(0));
					item.setTitle(decrypt(cursor.getString(1)));
					items.add(item);
				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		cursor = database.rawQuery("select id, title from title_affers",
				new String[] {});
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					QuestionItem item = new QuestionItem();
					item.setId(cursor.getInt(0));
					item.setTitle(decrypt(cursor.getString(1)));
					items.add(item);
				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		return items;
	}

	/**
	 * Clears the category's progress in que_table and writes the text 'null' to user_ans.
	 */
	public void resetCategoryStats(int catID) {
		String update = "update que_table set correct = 0, incorrect = 0, skip = 0, user_ans = 'null' where cat_id = "
				+ catID;

		database.execSQL(update);
	}

	public void resetAffersStats(String catID) {
		String update = "update affers set correct = 0, incorrect = 0, skip = 0, user_ans = 'null' where cat_id = ?";

		database.execSQL(update, new Object[] { String.valueOf(catID) });
	}

	public void markTIncorrect(String tbl, int qid) {

		String que = "update " + tbl
				+ " set t_correct = 0, t_incorrect = 1, t_skip = 0 where id = "
				+ qid;
		database.execSQL(que);

	}

	/**
	 * Int-id variant of consumeLsByCat, with the same take-first-then-zero behaviour.
	 */
	public int consumeLsByCatId(String q, int cat_id) {
		int ans = 0;
		int id = 0;
		String que = "select ls, id from " + q + " where cat_id = " + cat_id
				+ " and ls != 0";
		Cursor cursor = database.rawQuery(que, new String[0]);
		if (cursor != null && cursor.moveToFirst()) {
			ans = cursor.getInt(0);
			id = cursor.getInt(1);
			database.execSQL("update " + q + " set ls = 0 where id = " + id);
		}
		cursor.close();

		return ans;
	}

	/**
	 * Every text column goes through AppData.decrypt here. Its checked exceptions propagate out of
	 * the loaders that declare them, while loaders that catch Exception log them and return a
	 * partial list.
	 */
	public String decrypt(String text)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {
		return AppData.decrypt(text);
	}

	/**
	 * Same consume pattern on tls keyed by set_id: returns the first non-zero tls, zeroes it and
	 * logs the update.
	 */
	public int consumeTls(String q, int sid) {

		int ans = 0;
		int id = 0;
		String que = "select tls, id from " + q + " where set_id = " + sid
				+ " and tls != 0";
		Cursor cursor = database.rawQuery(que, new String[0]);
				
		if (cursor != null && cursor.moveToFirst()) {
			ans = cursor.getInt(0);
			id = cursor.getInt(1);
			database.execSQL("update " + q + " set tls = 0 where id = " + id);
			Logger.log("getTLs", "que : update " + q + " set tls = 0 where id = " + id);
		}
		cursor.close();

		return ans;
	}

	
	/**
	 * Left empty because the schema arrives with the copied asset file.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	/**
	 * When the version rises and the file exists, the file is deleted and copied again from
	 * assets. The constructor passes version 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		String pathname = dbPath + dbName;
		if (oldVersion < newVersion) {
			File oldDbFile = new File(pathname);
			if (oldDbFile.exists()) {
				oldDbFile.delete();
				try {
					copyDatabaseFromAssets();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	}
}
