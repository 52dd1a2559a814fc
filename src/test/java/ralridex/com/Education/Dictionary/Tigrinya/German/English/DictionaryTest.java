/*
 * Robolectric tests of the launcher word list in Dic_list_1_language_one. Before each test a fresh
 * activity is built, and after each test its cursor is released. The tests drive the search field,
 * the clear button, list rows and the options menu, then check the row count, the label above the
 * list and the intents started. The expected numbers assume the shipped dictionary holds 16 words,
 * with "Auge" first and exactly two starting with "br".
 */
package ralridex.com.Education.Dictionary.Tigrinya.German.English;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

	/**
	 * Both fields are rebuilt by start before every test, so no state carries over between tests.
	 */
	private Dic_list_1_language_one activity;
	private ListView list;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Dic_list_1_language_one.class).setup().get();
		list = activity.findViewById(R.id.listView1);
	}

	/**
	 * changeCursor(null) closes the adapter's current cursor, so no test leaves a database cursor
	 * open for the next one.
	 */
	@After
	public void closeCursor() {
		((CursorAdapter) list.getAdapter()).changeCursor(null);
	}

	/**
	 * Builds a fresh row view by passing null as convertView, so no view is recycled, and joins
	 * both columns, e.g. "Auge ዓይኒ".
	 */
	private String row(int position) {
		View view = list.getAdapter().getView(position, null, list);
		return ((TextView) view.findViewById(R.id.code)).getText() + " " + ((TextView) view.findViewById(R.id.name)).getText();
	}

	/**
	 * Setting the text triggers the search; idling the main looper runs whatever that posted, so
	 * the new list and label exist before any assert.
	 */
	private void type(String text) {
		((EditText) activity.findViewById(R.id.myFilter)).setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String label() {
		return ((TextView) activity.findViewById(R.id.word_result)).getText().toString();
	}

	@Test
	public void listsEveryShippedWord() {
		// 16 rows with no filter means every shipped word is listed, in alphabetical order.
		assertEquals(16, list.getAdapter().getCount());
		assertEquals("Auge ዓይኒ", row(0));
	}

	@Test
	public void searchNarrowsAndClearingListsAllAgain() {
		// The lower-case prefix "br" must still match "Brot", so the search is expected to ignore
		// case; two words match.
		type("br");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Brot ባኒ", row(0));
		assertEquals("Search results: br", label());
		View clear = activity.findViewById(R.id.bt_txt_del);
		assertEquals(View.VISIBLE, clear.getVisibility());

		// Clearing restores the full list of 16 and the "All word" label, and hides the clear
		// button again.
		clear.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(16, list.getAdapter().getCount());
		assertEquals("All word", label());
		assertEquals(View.GONE, clear.getVisibility());
	}

	@Test
	public void noResultOffersTheTranslatorAfterFiveSeconds() {
		// "Katze" matches no row, so the label reads "No Result" at once while the translator
		// panel stays hidden.
		type("Katze");
		assertEquals("Search results: No Result", label());
		View panel = activity.findViewById(R.id.more_search);
		assertEquals(View.GONE, panel.getVisibility());

		// idleFor moves the looper clock ahead by five seconds so the delayed post runs; a plain
		// idle would leave the panel GONE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(View.VISIBLE, panel.getVisibility());
		// The lang_1 button must open the translator with the typed word in the "words" extra.
		activity.findViewById(R.id.lang_1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(TranslatorActivity_1.class.getName(), intent.getComponent().getClassName());
		assertEquals("Katze", intent.getStringExtra("words"));
	}

	@Test
	public void tappingARowShowsBothWords() {
		// Position 1 is the second row, Brot; its intent is then fed to Word_display to check that
		// both extras arrive.
		list.performItemClick(null, 1, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		Word_display page = Robolectric.buildActivity(Word_display.class, intent).setup().get();
		assertEquals("Brot", ((TextView) page.findViewById(R.id.tv_word_1)).getText().toString());
		assertEquals("ባኒ", ((TextView) page.findViewById(R.id.tv_word_2)).getText().toString());
	}

	@Test
	public void menuItemsStartWhatTheyName() {
		ShadowActivity shadow = shadowOf(activity);
		// Share and rate are expected to point at the store page built from the package name.
		String store = "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

		shadow.clickMenuItem(R.id.shareapp);
		// The share action is a chooser, so the real send intent sits inside its EXTRA_INTENT.
		Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

		shadow.clickMenuItem(R.id.rateapp);
		assertEquals(store, shadow.getNextStartedActivity().getDataString());

		shadow.clickMenuItem(R.id.moreapp);
		assertEquals(activity.getString(R.string.more_app_url), shadow.getNextStartedActivity().getDataString());

		shadow.clickMenuItem(R.id.privacy_policy);
		Intent privacy = shadow.getNextStartedActivity();
		// The privacy page is built directly from the started intent; its text is the content
		// root's only child because About_Main sets a bare TextView.
		About_Main page = Robolectric.buildActivity(About_Privacy_Policy.class, privacy).setup().get();
		TextView text = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Privacy policy"));

		for (int item : new int[] { R.id.aboutmenu, R.id.topinfo }) {
			shadow.clickMenuItem(item);
			assertEquals(About_Main.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		}

		shadow.clickMenuItem(R.id.exitmenu);
		assertTrue(activity.isFinishing());
	}
}
