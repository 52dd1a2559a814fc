/*
 * Maps the app's three language names to two-letter codes such as "de".
 */
package ralridex.com.Education.Dictionary.Tigrinya.German.English.ALL_translate.ulti;

/** The translator's code for a language name. */
public class Language_LD {

    public static String getShortName(String name) {
        switch (name) {
            case "German":
                return "de";
            case "Tigrinya":
                return "ti";
            case "English":
                return "en";
            default:
                // Any other name comes back unchanged, including "german" in lower case; a null
                // name throws NullPointerException in the string switch.
                return name;
        }
    }
}
