/*
 * Runs a two-language translation screen. Text typed, prefilled from the launching intent's
 * "words" extra, or dictated through the speech recognizer is sent as a one-element JSON array
 * through a Retrofit API, together with the current source and target codes. The asynchronous
 * callback shows the result and stores a history row in the local database under the next id. It
 * also reports the pair by loading a GET URL in the WebView. The toggle flips source and target
 * along with their labels and pictures, and the speak button builds a fresh TextToSpeech engine
 * for the target language.
 */
package ralridex.com.Education.Dictionary.Tigrinya.German.English;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import ralridex.com.Education.Dictionary.Tigrinya.German.English.ALL_translate.ulti.DatabaseHelper;
import ralridex.com.Education.Dictionary.Tigrinya.German.English.ALL_translate.ulti.History;
import ralridex.com.Education.Dictionary.Tigrinya.German.English.ALL_translate.ulti.Language_LD;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Holds the active direction in sourceLanguage and targetLanguage, which the translate click,
 * speech prompt, speak button and response callback each read at the moment they run, so a toggle
 * between request and response changes the direction recorded in history.
 */
public class TranslatorActivity_1 extends Activity {

    private ImageView mTranslateLanguagePicture;
    private ImageView mMainLanguagePicture;
    private TextView mTranslate;
    /**
     * Text captured at the last translate click; the callback stores this, not the edit box's
     * current content, as the original text of the history row.
     */
    private String input;
    private TextView mTranslateLanguage;
    private TextView mMainLanguage;
    private ToggleButton mChangeLanguage;
    private EditText mEditText;
    private TextView mTextView;

    private WebView mywebview;
    Retrofit retrofit;
    AzureTranslationAPI api;
    private String firstLanguageCode;
    private String secondLanguageCode;
    private String firstLanguageName;
    private String secondLanguageName;
    DataTXT dt;
    private String long_f;
    private String long_t;
    private String targetLanguage;
    private String sourceLanguage;
    private String short_from, short_to;
    private String url, text_trans;
    private int firstLanguagePicture, secondLanguagePicture;
    private TextView mSpeechInput, mClearInput, mSpeakOutput, mCopyOutput;
    ClipboardManager myClipboard;
    private TextToSpeech tts;

    /**
     * Must match the case in onActivityResult, or recognized speech is ignored.
     */
    private final int REQ_CODE_SPEECH_INPUT = 100;

    /**
     * Builds the client before onCreate runs; the base URL comes from the translator.url system
     * property and falls back to the public endpoint when it is unset. The scalars converter is
     * registered first, so String values are converted by it rather than by Gson.
     */
    public TranslatorActivity_1() {
        retrofit = new Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(System.getProperty("translator.url", "https://api.cognitive.microsofttranslator.com"))
                .build();
        api = retrofit.create(AzureTranslationAPI.class);
        dt = new DataTXT();
        // onCreate later assigns "German" to this field, so this value lasts only until then.
        firstLanguageName = dt.name[1];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trans_act);

        // Logs a screen_view event carrying the screen name and class.
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Translator");
        bundle.putString("screen_class", getClass().toString());
        firebaseAnalytics.logEvent("screen_view", bundle);

        mywebview = findViewById(R.id.webView);

        // The toggle swaps which language is source and which is target, so each language's
        // name, code and picture must change together.
        firstLanguageName = "German";
        firstLanguageCode = "de";
        firstLanguagePicture = R.drawable.l2;
        secondLanguageName = "Tigrinya";
        secondLanguageCode = "ti";
        secondLanguagePicture = R.drawable.l1;

        // The starting direction is de to ti, which matches the toggle's unchecked state handled
        // by setFirstLanguageAsMain.
        targetLanguage = "ti";
        sourceLanguage = "de";

        mEditText = findViewById(R.id.edit_text);
        // When the extra is absent, getStringExtra returns null and the box starts empty.
        mEditText.setText(getIntent().getStringExtra("words"));
        mTextView = findViewById(R.id.text_view_output_text);
        mMainLanguage = findViewById(R.id.main_language);
        mTranslateLanguage = findViewById(R.id.translate_language);
        mMainLanguagePicture = findViewById(R.id.main_language0);
        mTranslateLanguagePicture = findViewById(R.id.translate_language0);
        mChangeLanguage = findViewById(R.id.change_language);
        mChangeLanguage.setOnCheckedChangeListener(changeLanguageListener());

        mTranslate = findViewById(R.id.translates);
        mTranslate.setOnClickListener(onTranslateClickListener());

        mSpeechInput = findViewById(R.id.s1);
        mSpeechInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptSpeechInput();
            }
        });
        mClearInput = findViewById(R.id.s2);
        mClearInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mEditText.setText("");
            }
        });
        mSpeakOutput = findViewById(R.id.s3);
        mSpeakOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads targetLanguage at click time, so after a toggle the output is spoken with
                // the new target's locale.
                speech(mTextView.getText().toString(), targetLanguage);
            }
        });
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        mCopyOutput = findViewById(R.id.s4);
        mCopyOutput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies only when the output is non-empty; the check is exact, so whitespace-only
                // output is still copied.
                if (mTextView.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "The text field is empty!", Toast.LENGTH_SHORT).show();
                } else {
                    ClipData myClip;
                    String text = mTextView.getText().toString();
                    myClip = ClipData.newPlainText("text", text);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(getApplicationContext(), "copy!", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // These labels and pictures match the toggle's unchecked state, so the first toggle to
        // checked swaps them.
        mMainLanguage.setText(firstLanguageName);
        mTranslateLanguage.setText(secondLanguageName);

        mMainLanguagePicture.setBackgroundResource(firstLanguagePicture);
        mTranslateLanguagePicture.setBackgroundResource(secondLanguagePicture);

    }


    /**
     * Showing google speech input dialog
     */
    private void promptSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // Passes the bare source code such as "de" or "ti", so recognition follows the current
        // direction.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, sourceLanguage);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Say something...");
        try {
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(),
                    "Sorry! Your device doesn't support speech input",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receiving speech input
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // Cancelled or failed recognition leaves the edit box unchanged; the first entry
                // of EXTRA_RESULTS is the recognizer's top-ranked hypothesis.
                if (resultCode == RESULT_OK && null != data) {

                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    //show text output to input box area
                    mEditText.setText(result.get(0));
                }
                break;
            }

        }
    }

    private CompoundButton.OnCheckedChangeListener changeLanguageListener() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked makes the second language the source and the first the target, with the
                // labels and pictures swapped to match. Unchecked restores the starting layout.
                if (isChecked) {
                    setSecondLanguageAsMain();
                } else {
                    setFirstLanguageAsMain();
                }
            }
        };
    }


    /**
     * Clearing the input stops text typed in the old source language from being translated as the
     * new one.
     */
    private void setSecondLanguageAsMain() {
        targetLanguage = firstLanguageCode;
        sourceLanguage = secondLanguageCode;
        // short_from and short_to always come from the first and second language names,
        // whichever direction is active.
        short_from = Language_LD.getShortName(firstLanguageName);
        short_to = Language_LD.getShortName(secondLanguageName);
        mMainLanguage.setText(secondLanguageName);
        mMainLanguagePicture.setBackgroundResource(secondLanguagePicture);
        mTranslateLanguage.setText(firstLanguageName);
        mTranslateLanguagePicture.setBackgroundResource(firstLanguagePicture);
        mEditText.setText("");
    }

    /**
     * Mirror of setSecondLanguageAsMain; the box is cleared here too, and the order of steps has
     * no effect on the result.
     */
    private void setFirstLanguageAsMain() {
        targetLanguage = secondLanguageCode;
        sourceLanguage = firstLanguageCode;
        mEditText.setText("");
        short_from = Language_LD.getShortName(firstLanguageName);
        short_to = Language_LD.getShortName(secondLanguageName);
        mMainLanguage.setText(firstLanguageName);
        mMainLanguagePicture.setBackgroundResource(firstLanguagePicture);
        mTranslateLanguage.setText(secondLanguageName);
        mTranslateLanguagePicture.setBackgroundResource(secondLanguagePicture);

    }

    private View.OnClickListener onTranslateClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                input = mEditText.getText().toString();

                // Only an exactly empty box is rejected; text of spaces alone is still sent.
                if (mEditText.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "The text field is empty!", Toast.LENGTH_SHORT).show();
                } else {
                    long_f = firstLanguageName;
                    long_t = secondLanguageName;
                    short_from = Language_LD.getShortName(firstLanguageName);
                    short_to = Language_LD.getShortName(secondLanguageName);

                    url = "v2?q=" + input + "&target=" + targetLanguage + "&source=" + sourceLanguage + "&key=";
                    // For input "Hallo" the body becomes [{"Text":"Hallo"}]; the array form allows
                    // several texts, but one is always sent here.
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.addProperty("Text", input);
                    JsonArray jsonArray = new JsonArray();
                    jsonArray.add(jsonObject);
                    // enqueue returns at once; Retrofit on Android delivers the callback on the
                    // main thread, which lets it update views directly.
                    api.translate(jsonArray.toString(), sourceLanguage, targetLanguage).enqueue(new TranslatedTextCallback());

                }


            }

        };
    }

    /**
     * Opens the helper on each call and takes the next id from the current maximum: with a largest
     * id of 7 the new row gets 8. The first two arguments are the original and translated text,
     * the next two the source and target codes.
     */
    public void saveHisDatabase(String _old_lang, String _new_lang, String _from_lang, String _to_lang, String _date, String _time) {
        DatabaseHelper db_his = new DatabaseHelper(this);
        int h = db_his.getIdMax();
        History his = new History(h + 1, _old_lang, _new_lang, _from_lang, _to_lang, _date, _time);
        db_his.addHis(his);
    }

    /**
     * Handles the translation reply; both branches run on the main thread and touch views and the
     * WebView.
     */
    class TranslatedTextCallback implements Callback<RecievedJson[]> {

        @Override
        public void onResponse(Call<RecievedJson[]> call, Response<RecievedJson[]> response) {

            // Non-2xx responses show a toast, and the output keeps its previous text.
            if (response.isSuccessful()) {

                Log.d("mytag", "TranslatedTextCallback: " + response.headers() + "\n" + response.body()[0].toString());

                String old_h = input;
                // Takes the string form of the first element only and removes every '[' and ']',
                // including any that are part of the translated text itself.
                String new_h = response.body()[0].toString().replace("[", "").replace("]", "");
                // The history names and codes follow the current source and target.
                String from_h = sourceLanguage;
                String to_h = targetLanguage;
                // Names are chosen by comparing the source code with the first language's code:
                // with source "ti", which is the second code, from_name is Tigrinya and to_name is
                // German.
                String from_name = sourceLanguage.equals(firstLanguageCode) ? firstLanguageName : secondLanguageName;
                String to_name = sourceLanguage.equals(firstLanguageCode) ? secondLanguageName : firstLanguageName;
                // The date uses day/month/four-digit year and the time a 12-hour clock with an
                // AM/PM marker, both in the default locale; each reads the clock separately.
                String date = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
                String time = new SimpleDateFormat("h:mm a").format(Calendar.getInstance().getTime());
                saveHisDatabase(old_h, new_h, from_h, to_h, date, time);

                // The texts, time, date, manufacturer and model are percent-encoded, while the
                // codes and names are appended as they are, since they are plain letters with no
                // reserved characters.
                String url = "https://dictionary-app.example/api/word_history.php?lang_1=" + Uri.encode(old_h) + "&lang_2=" + Uri.encode(new_h) + "&lang_type_1=" + from_h + "&lang_type_2=" + to_h + "&lang_name_1=" + from_name + "&lang_name_2=" + to_name + "&view_time=" + Uri.encode(time) + "&view_date=" + Uri.encode(date) + "&Mobile=" + Uri.encode(Build.MANUFACTURER) + "&Model=" + Uri.encode(Build.MODEL);
                Log.d("mytags", "sss link " + url);

                // The output is shown only after the history row is saved, so a database error
                // here would leave the output unchanged.
                mTextView.setText(new_h);
                // The history record is sent by loading the URL in the WebView, so the values
                // travel only as query parameters of a GET request, each encoded.
                mywebview.loadUrl(url);
                Log.d("mytagss", "sss link " + url);
                mTranslate.setText("Translate");
            } else {
                Toast.makeText(getApplicationContext(), "Translation failed!", Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        public void onFailure(Call<RecievedJson[]> call, Throwable t) {
            // Failures are logged and shown in a toast, and the output is left unchanged.
            Log.d("mytag", "onFailure: " + t.getMessage());
            Toast.makeText(getApplicationContext(), "Translation failed!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the engine created by speech so its service binding does not outlive the
        // activity.
        if (tts != null) {
            tts.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Each call shuts down any earlier engine and creates a new one, so only the latest request is
     * spoken. Speaking waits for onInit, because the engine cannot speak until it is initialized.
     * The language code becomes a Locale, such as "de" for German. QUEUE_FLUSH drops any speech
     * still queued on this engine.
     */
    public void speech(final String text, final String language) {
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                tts.setLanguage(new Locale(language));
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "speech");
            }
        });
    }
}
