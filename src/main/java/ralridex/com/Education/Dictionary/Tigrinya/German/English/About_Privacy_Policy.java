/*
 * Reuses About_Main's page, with the text chosen before onCreate reads it.
 */
package ralridex.com.Education.Dictionary.Tigrinya.German.English;

/** The privacy policy page. */
public class About_Privacy_Policy extends About_Main {

	public About_Privacy_Policy() {
		page = R.string.privacy_text;
	}
}
