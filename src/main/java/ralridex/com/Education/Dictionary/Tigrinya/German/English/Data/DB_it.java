package ralridex.com.Education.Dictionary.Tigrinya.German.English.Data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The word database shipped in the assets: table words (_id, word1 German, word2 Tigrinya).
 */
public class DB_it extends SQLiteOpenHelper {

	private static final String DB_NAME = "dictionary.db";
	private final Context context;

	public DB_it(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	/** Copies the shipped database into the app's database path when it isn't there yet. */
	public void createDataBase() throws IOException {
		File file = context.getDatabasePath(DB_NAME);
		if (file.exists()) {
			return;
		}
		file.getParentFile().mkdirs();
		try (InputStream in = context.getAssets().open(DB_NAME);
				OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
		}
	}

	public Cursor fetchAllWords() {
		return fetchWordsByName("");
	}

	/** The rows whose word1 starts with the typed text; an empty text gives every row. */
	public Cursor fetchWordsByName(String inputText) {
		return getReadableDatabase().query("words", new String[] { "_id", "word1", "word2" },
				"word1 LIKE ?", new String[] { inputText + "%" }, null, null, "word1");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
