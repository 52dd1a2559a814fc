package ralridex.com.Education.Dictionary.Tigrinya.German.English;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The about page; About_Privacy_Policy shows its own text the same way. */
public class About_Main extends AppCompatActivity {

	protected int page = R.string.about_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setPadding(32, 32, 32, 32);
		text.setText(page);
		setContentView(text);
	}
}
