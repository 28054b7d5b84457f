/*
 * Retrofit declaration of the single GET that returns the settings JSON as AdsModel.
 */
package joiner.video.videojoiner.NewAdds;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Requests {

    @GET(Config.popurl)
    Call<AdsModel> getJSON();
}
