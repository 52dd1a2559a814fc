package ralridex.com.Education.Dictionary.Tigrinya.German.English;

import java.util.List;

/** One entry of the translator's answer: [{"translations":[{"text":"...","to":"ti"}]}]. */
public class RecievedJson {

    List<Translation> translations;

    static class Translation {
        String text;
        String to;

        @Override
        public String toString() {
            return text;
        }
    }

    /** The translations' texts in brackets, e.g. [ማይ]. */
    @Override
    public String toString() {
        return translations.toString();
    }
}
