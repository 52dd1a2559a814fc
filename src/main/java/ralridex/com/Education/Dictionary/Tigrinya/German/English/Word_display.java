/*
 * Shows the word pair passed in the intent extras tv_word_1 and tv_word_2.
 */
package ralridex.com.Education.Dictionary.Tigrinya.German.English;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the two words of the tapped row. */
public class Word_display extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null; a
		// missing extra shows as empty text.
		setContentView(R.layout.word_display);
		((TextView) findViewById(R.id.tv_word_1)).setText(getIntent().getStringExtra("tv_word_1"));
		((TextView) findViewById(R.id.tv_word_2)).setText(getIntent().getStringExtra("tv_word_2"));
	}
}
