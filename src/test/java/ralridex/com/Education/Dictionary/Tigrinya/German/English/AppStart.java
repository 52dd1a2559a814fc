package ralridex.com.Education.Dictionary.Tigrinya.German.English;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import translator.TranslatorStandIn;

/**
 * The app's start on these machines (mvn -q test -Dtest=AppStart): starts the translator stand-in,
 * points the app at it, launches the launcher screen under Robolectric and prints its word list.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		System.setProperty("translator.url", "http://127.0.0.1:" + TranslatorStandIn.start().getAddress().getPort());
		Dic_list_1_language_one activity = Robolectric.buildActivity(Dic_list_1_language_one.class).setup().get();
		System.out.println(activity.getTitle() + ": " + ((TextView) activity.findViewById(R.id.word_result)).getText());
		ListView list = activity.findViewById(R.id.listView1);
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, list);
			System.out.println(((TextView) row.findViewById(R.id.code)).getText() + "\t" + ((TextView) row.findViewById(R.id.name)).getText());
		}
	}
}
