/*
 * Shows a searchable two-column word list from the DB_it database, with a banner ad and an
 * interstitial ad. onCreate loads the ads, prepares the database with createDataBase, then calls
 * displayListView, which binds a cursor adapter whose filter runs fetchWordsByName again for each
 * change to the search text. An empty result starts a five-second progress countdown and then
 * reveals a panel that opens TranslatorActivity_1 with the search text. Tapping a row passes both
 * words, each run through its Word_et method, to Word_display. The lifecycle methods hide the soft
 * keyboard and pause, resume or destroy the banner and the timer.
 */
package ralridex.com.Education.Dictionary.Tigrinya.German.English;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FilterQueryProvider;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;

import ralridex.com.Education.Dictionary.Tigrinya.German.English.Data.DB_it;

public class Dic_list_1_language_one extends AppCompatActivity {

	@Override
	public void onStart() {
		super.onStart();
		// Reapplied on every start, so the keyboard stays down when the activity becomes visible
		// again, even though myFilter can take focus.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	@Override
	public void onStop() {
		super.onStop();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	/**
	 * Created in onCreate before displayListView runs; the initial cursor and every filter query
	 * come from it.
	 */
	private DB_it dbhelper;
	/**
	 * Shared by the text watcher, the list view and the filter provider, all set up in
	 * displayListView.
	 */
	private SimpleCursorAdapter dataAdapter;
	EditText myFilter;
	/**
	 * mainWord and subWord1 hold the raw column values of the last tapped row, before the Word_et
	 * methods change them.
	 */
	String mainWord;
	String subWord1;

	/**
	 * lang_1 is looked up only when a countdown finishes. mCountDownTimer holds at most one live
	 * timer, because each filter result cancels the old one.
	 */
	RelativeLayout lang_1;	CountDownTimer mCountDownTimer;
	/**
	 * Shared by onTick and onFinish, and reset to 0 before each new countdown.
	 */
	int tickCount = 0;

	private AdView adView;
	/**
	 * Set only by the load callback, and null until an ad loads or after a load fails, which is
	 * why each show call checks it first.
	 */
	private InterstitialAd mInterstitialAd;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dic_list);
		// The completion callback is empty, and nothing waits for it; the ad requests below are
		// made straight away.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		adView = findViewById(R.id.adView);
		// One request object serves both the banner and the interstitial load.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		// ADS INTERSTITIAL LOADING
		InterstitialAd.load(this,getString(R.string.inter_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				mInterstitialAd = interstitialAd;
				Log.i("ContentValues", "onAdLoaded");
			}
			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				Log.i("ContentValues", loadAdError.getMessage());
				mInterstitialAd = null;
			}
		});
		if (mInterstitialAd != null) {
			mInterstitialAd.show(Dic_list_1_language_one.this);
		}

		// getCurrentFocus is null when no view has focus, so there is then no window token to hide
		// the keyboard from. finish, onDestroy and onPause use the same check.
		View viewz = this.getCurrentFocus();
		if (viewz != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(viewz.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		myFilter = findViewById(R.id.myFilter);

		dbhelper = new DB_it(this);

		// If createDataBase throws, only the stack trace is printed, and displayListView still
		// runs.
		try {
			dbhelper.createDataBase();
		} catch (IOException e) {

			e.printStackTrace();
		}

		displayListView();

	}
	/** Called before the activity is finished. */
	@Override
	public void finish() {
		View viewz = this.getCurrentFocus();
		if (viewz != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(viewz.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// The keyboard is hidden before finishing, while the focused view still has a window
		// token.
		super.finish();

	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
	}	@Override
	protected void onDestroy() {
		View viewz = this.getCurrentFocus();
		if (viewz != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(viewz.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (adView != null) {
			adView.destroy();
		}
		// Cancelling stops a pending onFinish from changing views or wiring a click listener after
		// the activity is gone.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}
	@Override
	protected void onPause() {
		View viewz = this.getCurrentFocus();
		if (viewz != null) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(viewz.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
		if (adView != null) {
			// The banner is paused here and resumed in onResume.
			adView.pause();
		}
		super.onPause();
	}

	private void displayListView() {

		// The first, unfiltered cursor, which is shown before anything is typed.
		Cursor cursor = dbhelper.fetchAllWords();

		// The desired columns to be bound
		String[] columns = new String[] { "word1", "word2" };

		// the XML defined views which the data will be bound to
		int[] to = new int[] { R.id.code, R.id.name };

		// create the adapter using the cursor pointing to the desired data
		// as well as the layout information
		dataAdapter = new Word_et.CursorAdapter(this, R.layout.info_2,
				cursor, columns, to, "ItalianoDB");

		final TextView bt_txt = findViewById(R.id.bt_txt_del);
		final LinearLayout more_search = findViewById(R.id.more_search);
		final TextView txt_result = findViewById(R.id.word_result);
		final ProgressBar spinner = findViewById(R.id.progressBar);
		myFilter.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				dataAdapter.getFilter().filter(s.toString());

				// Kept final so that the panel's click listener, created later in onFinish, sends
				// the text of this keystroke.
				final String searchText = s.toString();
				txt_result.setText("Search results: " + searchText);

				// Clearing the text from the delete button fires onTextChanged again with length
				// 0. That hides the button and sets "All word". The click listener is set again on
				// every non-empty keystroke.
				if (myFilter.getText().length() > 0) {
					bt_txt.setVisibility(View.VISIBLE);
					bt_txt.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							if (myFilter.getText().length() > 0) {
								myFilter.setText("");
							}
						}
					});
				} else {
					bt_txt.setVisibility(View.GONE);
					txt_result.setText("All word");
				}
				// Each result cancels a countdown still running, and only an empty result starts a
				// new one, from tickCount 0. The spinner fills over 5000 ms in 1000 ms ticks, at
				// tickCount*100/5 percent. For example, tickCount 3 gives 60. When it finishes, the
				// extended search panel appears.
				dataAdapter.getFilter().filter(s.toString(), new Filter.FilterListener() {
					@Override
					public void onFilterComplete(int count) {
						if (mCountDownTimer != null) {
							mCountDownTimer.cancel();
						}
						// count is the number of rows in the filtered cursor.
						if (count == 0){

							txt_result.setText("Search results: No Result");

							spinner.setVisibility(View.VISIBLE);
							if (spinner.getVisibility() == View.VISIBLE) {
								tickCount = 0;
								spinner.setProgress(tickCount);
								// After five seconds without results, offer the extended search
								mCountDownTimer = new CountDownTimer(5000, 1000) {

									@Override
									public void onTick(long millisUntilFinished) {
										Log.v("Log_tag", "Tick of Progress "+ tickCount + millisUntilFinished);
										tickCount++;
										spinner.setProgress(tickCount*100/5);
									}

									@Override
									public void onFinish() {
										tickCount++;
										// Forced to 100 at the end, whatever value the last tick
										// left.
										spinner.setProgress(100);
										spinner.setVisibility(View.GONE);
										more_search.setVisibility(View.VISIBLE);

										// The panel is wired only after a countdown finishes.
										// Tapping it opens TranslatorActivity_1 with the search
										// text under the key "words".
										lang_1 = findViewById(R.id.lang_1);
										lang_1.setOnClickListener(new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												Intent intent = new Intent(getApplicationContext(),TranslatorActivity_1.class);
												// pass data
												final Bundle bundle = new Bundle();
												bundle.putString("words", searchText);
												intent.putExtras(bundle);
												startActivity(intent);
											}
										});
									}
								};
								mCountDownTimer.start();
							}

						}else {

							// Any non-empty result hides the panel and the spinner, even if an
							// earlier countdown had revealed the panel.
							more_search.setVisibility(View.GONE);
							spinner.setVisibility(View.GONE);

						}

					}
				});

			}

			@Override
			public void afterTextChanged(Editable s) {


			}

		});

		ListView listViews = findViewById(R.id.listView1);
		// Assign adapter to ListView
		listViews.setAdapter(dataAdapter);

		// ListView Item Click Listener
		listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> listView, View view,
									int position, long id) {

				// Get the cursor, positioned to the corresponding row in the
				// result set
				Cursor cursor = (Cursor) listViews
						.getItemAtPosition(position);

				// Get both words from this row in the database.
				mainWord = cursor.getString(cursor
						.getColumnIndexOrThrow("word1"));

				subWord1 = cursor.getString(cursor
						.getColumnIndexOrThrow("word2"));

				// Each stored word goes through its own Word_et method, and only the results reach
				// Word_display, under the keys tv_word_1 and tv_word_2.
				final	String word_1 = Word_et.decryptLatin(mainWord);
				final String word_2 = Word_et.decryptAmharic(subWord1);

				// open a new activity:
				Intent intent = new Intent(Dic_list_1_language_one.this,
						Word_display.class);

				// pass data
				final Bundle bundle = new Bundle();
				bundle.putString("tv_word_1", word_1);
				bundle.putString("tv_word_2", word_2);
				intent.putExtras(bundle);

				startActivity(intent);


				// Shown after Word_display has been started, and only if an interstitial has
				// finished loading.
				if (mInterstitialAd != null) {
					mInterstitialAd.show(Dic_list_1_language_one.this);
				} else {
					Log.d("TAG", "The interstitial ad wasn't ready yet.");
				}


			}

		});

		// Replaces the adapter's default filtering, so each constraint becomes a new database
		// query.
		dataAdapter.setFilterQueryProvider(new FilterQueryProvider() {
			@Override
			public Cursor runQuery(CharSequence constraint) {
				// The adapter's filter calls this with each typed string, and the new cursor comes
				// from fetchWordsByName. Filter runs this query on a worker thread, not the UI
				// thread.
				return dbhelper.fetchWordsByName(constraint.toString());
			}
		});

	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		// Returning true makes the inflated menu appear.
		inflater.inflate(R.menu.mymenue, menu);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every case breaks out of the switch, and the method then returns the result of
		// super.onOptionsItemSelected for all items, including the ones handled here.
		switch (item.getItemId()) {
		case R.id.shareapp:

			// A plain-text send intent carries the app name and a store link built from this
			// package name. createChooser lets the user pick the target app each time.
			Intent sharemenu = new Intent();
			sharemenu.setAction(Intent.ACTION_SEND);
			sharemenu.putExtra(Intent.EXTRA_SUBJECT, getText(R.string.app_name));
			sharemenu
					.putExtra(
							Intent.EXTRA_TEXT,
							"Download - " + getText(R.string.app_name)
									+ "\nhttps://play.google.com/store/apps/details?id="
									+ getApplication().getPackageName());

			sharemenu.setType("text/plain");
			startActivity(Intent.createChooser(sharemenu,
					getText(R.string.app_name)));

			break;

		case R.id.rateapp:
			// Opens the store page for this package's id with ACTION_VIEW.
			Uri appstore = Uri
					.parse("https://play.google.com/store/apps/details?id="
							+ getApplication().getPackageName());
			Intent ratemenu = new Intent(Intent.ACTION_VIEW, appstore);
			startActivity(ratemenu);

			break;
		case R.id.privacy_policy:

			Intent i = new Intent(getApplicationContext(),
					About_Privacy_Policy.class);

			startActivity(i);
			break;

		// aboutmenu and topinfo both open About_Main.
		case R.id.aboutmenu:

			Intent in = new Intent(getApplicationContext(),
					About_Main.class);

			startActivity(in);
			break;

		case R.id.topinfo:

			Intent intopinfo = new Intent(getApplicationContext(),
					About_Main.class);

			startActivity(intopinfo);
			break;

		case R.id.moreapp:
			// The address comes from the more_app_url string resource and is opened with
			// ACTION_VIEW.
			String url = getString(R.string.more_app_url);
			Uri uri = Uri.parse(url);

			Intent i1 = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(i1);

			break;

		case R.id.exitmenu:

			// Calls the overridden finish, which hides the keyboard before closing.
			finish();

			break;

		default:

			break;
		}
		return super.onOptionsItemSelected(item);
	}
}
