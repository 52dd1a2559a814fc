/*
 * Keeps the translation history in the SQLite file history.db. onCreate makes the one history
 * table on first open, addHis inserts one row per History, and getIdMax reads back the largest id.
 * The id is taken from the History object rather than generated, so callers choose it.
 */
package ralridex.com.Education.Dictionary.Tigrinya.German.English.ALL_translate.ulti;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The local translation history. */
public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE history (id INTEGER PRIMARY KEY, old_lang TEXT, new_lang TEXT,"
                + " from_lang TEXT, to_lang TEXT, date TEXT, time TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The highest id, 0 when the history is empty. */
    public int getIdMax() {
        // MAX over a table always yields exactly one row, NULL when the table is empty, so
        // moveToFirst succeeds even with no history.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT MAX(id) FROM history", null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    public void addHis(History his) {
        ContentValues values = new ContentValues();
        values.put("id", his.id);
        values.put("old_lang", his.old_lang);
        values.put("new_lang", his.new_lang);
        values.put("from_lang", his.from_lang);
        values.put("to_lang", his.to_lang);
        values.put("date", his.date);
        values.put("time", his.time);
        // insert returns -1 instead of throwing when a row fails, such as on an id already
        // present, so a duplicate id drops the entry without any error.
        getWritableDatabase().insert("history", null, values);
    }
}
