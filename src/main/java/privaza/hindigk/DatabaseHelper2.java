/*
 * Copies a bundled SQLite file from the app's assets into the app's database directory the first
 * time it is needed, and again when the helper version rises. initDatabase checks for the file,
 * lets SQLiteOpenHelper create an empty database, closes it, then streams the asset over it; a
 * failed copy deletes the partial file. onUpgrade replaces an existing file the same way. Every
 * file operation builds its path from dbPath, which the constructor sets.
 */
package privaza.hindigk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DatabaseHelper2 extends SQLiteOpenHelper
{
    /**
     * One name serves as both the asset name and the on-disk file name.
     */
    private static String DB_NAME = "smt_gk_hindi.db";
    private Context context;
    private String dbPath;

    public static String appendSuffix(String str)
    {
        // Example: "ab" becomes "abh", and then "abh.h" is returned.
        String str2 = str.concat("h");
        return str2 + "."+"h";
    }


    public void copyDatabase() throws IOException {
        InputStream myInput = context.getResources().getAssets().open(DB_NAME);
        String outFileName = (this.dbPath + DB_NAME);
        OutputStream myOutput = new FileOutputStream(outFileName);
        // The buffer size comes from available(); the loop writes each chunk until read returns
        // zero or -1, then flushes and closes both streams.
        byte[] buffer = new byte[myInput.available()];
        while (true) {
            int length = myInput.read(buffer);
            if (length > 0) {
                myOutput.write(buffer, 0, length);
            } else {
                myOutput.flush();
                myOutput.close();
                myInput.close();
                return;
            }
        }
    }

    public boolean databaseExists() {
        return new File(this.dbPath+DB_NAME).exists();
    }

    public void initDatabase() {
        if (!databaseExists()) {
            // Creates the empty database through the helper, then overwrites it with the bundled asset
            getReadableDatabase();
            // Closes the helper's connection before its file is overwritten by the copy.
            close();
            try {
                copyDatabase();
            } catch (Exception e) {
                // Removes a partial copy so that databaseExists does not report a broken file as
                // present on the next start.
                new File(this.dbPath + DB_NAME).delete();
                throw new RuntimeException(e);
            }
        }
    }

    protected DatabaseHelper2(Context context)
    {
        super(context, DB_NAME, null, 1);
        this.context = context;
        // Ends with a slash because callers append DB_NAME directly to dbPath.
        this.dbPath = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String dbFile = this.dbPath + DB_NAME;
        // The file is replaced only when it already exists; the constructor registers version 1.
        if (oldVersion < newVersion) {
            File file = new File(dbFile);
            if (file.exists()) {
                file.delete();
                try {
                    copyDatabase();
                } catch (Exception ex) {
                    throw new RuntimeException(ex);
              }
            }
        }
    }
}
