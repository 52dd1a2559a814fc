/*
 * Robolectric tests of TranslatorActivity_1 against a local translation server. The server is
 * started once for the class, and the translator.url property points the app at it. A translation
 * finishes by loading a history link into the WebView, so translate() polls that URL rather than
 * the output text. The tests cover the translation result, history rows, the language swap, speech
 * input, spoken output, copying and the "words" launch extra. Each test builds its own activity,
 * and the history counts assume an empty history at the start of each test.
 */
package ralridex.com.Education.Dictionary.Tigrinya.German.English;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import ralridex.com.Education.Dictionary.Tigrinya.German.English.ALL_translate.ulti.DatabaseHelper;
import translator.TranslatorStandIn;

@RunWith(RobolectricTestRunner.class)
public class TranslatorTest {

    /**
     * Shared by all tests; it is started before the first test and stopped after the last.
     */
    private static HttpServer server;
    private TranslatorActivity_1 activity;

    @BeforeClass
    public static void startStandIn() throws Exception {
        server = TranslatorStandIn.start();
        // The property must be set before any activity is built so that requests go to this
        // server's free port.
        System.setProperty("translator.url", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @AfterClass
    public static void stopStandIn() {
        // stop(0) closes at once without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void start() {
        activity = Robolectric.buildActivity(TranslatorActivity_1.class).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /** Translates the text and waits, at most ten seconds, for the history link that ends the answer. */
    private String translate(String text) throws InterruptedException {
        view(R.id.edit_text).setText(text);
        view(R.id.translates).performClick();
        WebView webView = activity.findViewById(R.id.webView);
        // Waits at most 200 × 50 ms = 10 s. It matches "lang_1=" plus the encoded text and "&", so
        // the link from an earlier translation never ends the wait. For example, "Brot & Milch"
        // must appear as Brot%20%26%20Milch. String.valueOf turns a not-yet-loaded null URL into
        // "null".
        for (int i = 0; i < 200 && !String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains("lang_1=" + Uri.encode(text) + "&"); i++) {
            Thread.sleep(50);
        }
        // On timeout this returns whatever URL was last loaded, possibly null, and the caller's
        // asserts then fail.
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void translatesRecordsHistoryAndSendsTheLink() throws Exception {
        String link = translate("Wasser");
        assertEquals("ማይ", view(R.id.text_view_output_text).getText().toString());
        assertTrue(link, link.startsWith("https://dictionary-app.example/api/word_history.php?lang_1=Wasser&lang_2=" + Uri.encode("ማይ") + "&lang_type_1=de&lang_type_2=ti"));
        // The first translation adds the first history row, so the largest id is 1.
        assertEquals(1, new DatabaseHelper(activity).getIdMax());

        // The "&" inside the text must be encoded in the link, or lang_1 would end at it;
        // getQueryParameter decodes it back. The server translates word by word: Brot→ባኒ, "&" is
        // unknown and stays, Milch→ጸባ.
        Uri sent = Uri.parse(translate("Brot & Milch"));
        assertEquals("ባኒ & ጸባ", view(R.id.text_view_output_text).getText().toString());
        assertEquals("Brot & Milch", sent.getQueryParameter("lang_1"));
        assertEquals("ባኒ & ጸባ", sent.getQueryParameter("lang_2"));
        // The second translation appends a row with id 2.
        assertEquals(2, new DatabaseHelper(activity).getIdMax());
    }

    @Test
    public void emptyInputOnlyShowsAToast() throws Exception {
        view(R.id.translates).performClick();
        assertEquals("The text field is empty!", ShadowToast.getTextOfLatestToast());
        // Gives any background request time to show up before asserting that no link was loaded
        // and no row was written.
        Thread.sleep(200);
        assertNull(shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals(0, new DatabaseHelper(activity).getIdMax());
    }

    @Test
    public void toggleSwapsLanguagesAndClearsTheInput() throws Exception {
        view(R.id.edit_text).setText("Haus");
        // Swapping exchanges the language labels and their background drawables, and empties the
        // input.
        view(R.id.change_language).performClick();
        assertEquals("Tigrinya", view(R.id.main_language).getText().toString());
        assertEquals("German", view(R.id.translate_language).getText().toString());
        assertEquals(R.drawable.l1, shadowOf(activity.findViewById(R.id.main_language0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.l2, shadowOf(activity.findViewById(R.id.translate_language0).getBackground()).getCreatedFromResId());
        assertEquals("", view(R.id.edit_text).getText().toString());

        // After the swap the direction is Tigrinya to German, so "ገዛ" comes back as "Haus" and the
        // link carries ti and German.
        Uri sent = Uri.parse(translate("ገዛ"));
        assertEquals("Haus", view(R.id.text_view_output_text).getText().toString());
        assertEquals("ti", sent.getQueryParameter("lang_type_1"));
        assertEquals("German", sent.getQueryParameter("lang_name_2"));
    }

    @Test
    public void speechResultFillsTheInputAndCancelKeepsIt() {
        view(R.id.s1).performClick();
        // The s1 button must start speech recognition for a result; the captured request is
        // answered below.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("Sonne", "Sohne")));
        // Only the first candidate, "Sonne", is expected in the input.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("Sonne", view(R.id.edit_text).getText().toString());

        // A cancelled recognition with null data must leave the earlier input in place.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null);
        assertEquals("Sonne", view(R.id.edit_text).getText().toString());

        // s2 clears the input.
        view(R.id.s2).performClick();
        assertEquals("", view(R.id.edit_text).getText().toString());
    }

    @Test
    public void speaksTheOutputInTheTargetLanguage() {
        view(R.id.text_view_output_text).setText("ማይ");
        view(R.id.s3).performClick();
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The shadow does not call onInit on its own, so it is fired here before checking the
        // spoken text and the "ti" locale.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("ማይ", tts.getLastSpokenText());
        assertEquals(new Locale("ti"), tts.getCurrentLanguage());
    }

    @Test
    public void copiesTheOutputAndRefusesAnEmptyOne() {
        // Copying an empty output only shows the empty-field toast; with text present it fills the
        // clipboard and shows "copy!".
        view(R.id.s4).performClick();
        assertEquals("The text field is empty!", ShadowToast.getTextOfLatestToast());

        view(R.id.text_view_output_text).setText("ማይ");
        view(R.id.s4).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ማይ", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("copy!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensWithTheSearchedText() {
        // The same "words" extra the dictionary's no-result panel sends must prefill the input.
        Intent intent = new Intent().putExtra("words", "Katze");
        activity = Robolectric.buildActivity(TranslatorActivity_1.class, intent).setup().get();
        assertEquals("Katze", view(R.id.edit_text).getText().toString());
    }
}
