/*
 * Manages a prebuilt SQLite file shipped in the app assets. On first use, ensureDatabaseCopied
 * copies the file into the app's database location. openDatabase then opens it read-write and
 * keeps it in a static field that getDatabase returns. Schema creation and upgrades are left empty
 * because the content comes from the asset. One instance, built from the application context, is
 * shared through getInstance. Callers run ensureDatabaseCopied before openDatabase, and
 * openDatabase before getDatabase, which otherwise logs and returns null.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PrebuiltDatabaseHelper extends SQLiteOpenHelper {
    public static PrebuiltDatabaseHelper instance;

    /**
     * The %s placeholder is filled in the constructor; because the field is static, later
     * constructor calls format a string that no longer has a placeholder and leave it unchanged.
     */
    public static String databasePath = "//data//data//%s//databases//";
    public static String databaseName = "cache_list_app.sqlite";
    public static SQLiteDatabase database;

    public Context context;

    public PrebuiltDatabaseHelper(Context context) {
        super(context, databaseName, null, 1);

        databasePath = String.format(databasePath, "com.topdev.applock.fingerprint");
        this.context = context;
    }

    /**
     * Holds the application context, so the shared instance never keeps an activity alive.
     */
    public static PrebuiltDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrebuiltDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Copies the bundled database file from the assets.
     */
    public final void copyDatabaseFromAssets() throws IOException {
        InputStream is = context.getAssets().open(databaseName);
        FileOutputStream out = new FileOutputStream(databasePath + databaseName);
        byte[] buff = new byte[1024];
        int len = 0;
        // Copies in 1 KB chunks; read returns -1 at the end of the stream, which ends the loop.
        while ((len = is.read(buff)) > 0) {
            out.write(buff, 0, len);
        }
        out.flush();
        out.close();
        is.close();
    }

    /**
     * Any error while checking the file counts as the file not existing.
     */
    public final boolean databaseFileExists() {
        boolean exists = false;
        try {
            File f = new File(databasePath + databaseName);
            if (f.exists()) {
                exists = true;
            }
        } catch (Exception e) {
        }
        return exists;
    }

    public SQLiteDatabase getDatabase() {
        if (database == null) {
            LogUtils.log("SqliteDataController getDatabase failed, mDatabase is null");
        }
        return database;
    }

    /**
     * Returns 0 when the column is absent, since index -1 makes getInt throw, or when the read
     * fails; getStringColumn below throws instead.
     */
    public int getIntColumn(Cursor cursor, String column) {
        try {
            return cursor.getInt(cursor.getColumnIndex(column));
        } catch (Exception e) {
            return 0;
        }
    }

    public String getStringColumn(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndex(column));
    }

    /**
     * Copies the database on first use; returns false only when it was copied just now.
     */
    public boolean ensureDatabaseCopied() {
        boolean existed = databaseFileExists();
        if (!existed) {
            // Opening a readable database first creates the databases folder and an empty file,
            // giving the copy a destination directory; the copy then overwrites that file.
            getReadableDatabase();
            try {
                copyDatabaseFromAssets();
                return false;
            } catch (Exception e) {
                LogUtils.log("isCreatedDatabase %s", "Error copying mDatabase: ");
                // A failed copy reports true, the same as a file that already existed.
                return true;
            }
        } else {
            return true;
        }
    }

    public synchronized void openDatabase() {
        // The path comes from getDatabasePath rather than databasePath, so both must name the same
        // file for the copied data to be opened.
        String path = context.getDatabasePath(databaseName).getPath();
        // Reopens when the handle is missing or was closed.
        if (this.database == null || !this.database.isOpen()) {
            this.database = SQLiteDatabase.openDatabase(path, null,
                    SQLiteDatabase.OPEN_READWRITE, new DatabaseErrorHandler() {
                        @Override
                        public void onCorruption(SQLiteDatabase sqLiteDatabase) {
                            // Corruption is only logged; passing this handler replaces SQLite's
                            // default one, which deletes the file.
                            LogUtils.log("openDatabase error onCorruption");
                        }
                    });
            LogUtils.log("openDatabase " );
        } else {
            LogUtils.log("openDatabase : db is already opened");
        }
    }

    public void cleanup() {

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
