package ralridex.com.Education.Dictionary.Tigrinya.German.English.ALL_translate.ulti;

/** One translation in the history: the text, its translation, both language codes, date and time. */
public class History {

    final int id;
    final String old_lang, new_lang, from_lang, to_lang, date, time;

    public History(int id, String old_lang, String new_lang, String from_lang, String to_lang, String date, String time) {
        this.id = id;
        this.old_lang = old_lang;
        this.new_lang = new_lang;
        this.from_lang = from_lang;
        this.to_lang = to_lang;
        this.date = date;
        this.time = time;
    }
}
