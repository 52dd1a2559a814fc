package ralridex.com.Education.Dictionary.Tigrinya.German.English;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * The shipped words are stored as plain text, so the two decrypt methods hand them back as they are.
 */
public class Word_et {

	public static String decryptLatin(String text) {
		return text;
	}

	public static String decryptAmharic(String text) {
		return text;
	}

	/** The word list's adapter; the word set's name, database, changes nothing for plain-text words. */
	public static class CursorAdapter extends SimpleCursorAdapter {
		public CursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to,
				String database) {
			super(context, layout, c, from, to, 0);
		}
	}
}
