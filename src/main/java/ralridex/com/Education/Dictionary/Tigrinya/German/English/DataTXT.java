package ralridex.com.Education.Dictionary.Tigrinya.German.English;

/** The app's language names. */
public class DataTXT {

    public String[] name = {"Tigrinya", "German", "English"};
}
