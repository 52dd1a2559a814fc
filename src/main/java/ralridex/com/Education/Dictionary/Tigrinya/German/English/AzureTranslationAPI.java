package ralridex.com.Education.Dictionary.Tigrinya.German.English;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The translator service: the body is a JSON array of {"Text": ...} objects. */
public interface AzureTranslationAPI {

    @Headers("Content-Type: application/json")
    @POST("/translate?api-version=3.0")
    Call<RecievedJson[]> translate(@Body String body, @Query("from") String from, @Query("to") String to);
}
