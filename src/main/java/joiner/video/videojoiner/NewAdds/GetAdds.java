/*
 * Downloads ad and app settings from the remote endpoint as soon as it is constructed, stores them
 * through SaveAds, then opens main. Retrofit runs the request in the background and reports back
 * through the callback. On success, on a non-2xx status and on a network failure alike, main is
 * started once, so opening the app does not wait on the settings arriving.
 */
package joiner.video.videojoiner.NewAdds;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.TimeUnit;

import joiner.video.videojoiner.main;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GetAdds extends Intent {
    Context ctx;

    public GetAdds(Context context) {
        ctx = context;
        // Constructing the object is enough to start the request; no further call is needed.
        GetAddsIds();

    }

    public void GetAddsIds() {
        try {
            final SaveAds saveAds = new SaveAds(ctx);
            // These timeouts bound how long the request can hang before onFailure opens main
            // anyway.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(Config.popurl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            Requests service = retrofit.create(Requests.class);
            // enqueue returns at once. The surrounding try/catch covers only building and
            // enqueuing, not exceptions thrown later inside these callbacks.
            service.getJSON().enqueue(new Callback<AdsModel>() {
                @Override
                public void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
                    // Only a 2xx response saves the settings; any other status is handled as a
                    // failure, so main opens all the same.
                    if (response.isSuccessful()) {
                        AdsModel androidinfo = response.body();
                        // Twelve values are copied in the order SaveAddsDetail expects, so these
                        // argument positions must stay in step with that method's parameters.
                        saveAds.SaveAddsDetail(androidinfo.getResult().getAdmobAppid(),
                                androidinfo.getResult().getAdmobIntesterial(), androidinfo.getResult().getAdmobBanner(),
                                androidinfo.getResult().getFacebookBanner(), androidinfo.getResult().getFacebookIntesterial()
                                , androidinfo.getResult().getStartappDeveloper(), androidinfo.getResult().getStartappAppid()
                                , androidinfo.getResult().getBannerRatio(), androidinfo.getResult().getIntesterialRatio(),
                                androidinfo.getResult().getYoutubeApiKey(), androidinfo.getResult().getDownload(), androidinfo.getResult().getAdmob_appopen());

                        Intent intent = new Intent(ctx, main.class);
                        // NEW_TASK lets startActivity work from a non-Activity Context; with
                        // CLEAR_TASK, main replaces whatever was already in the task.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ctx.startActivity(intent);


                    } else {
                        // A direct call into the handler below, so main is still started exactly
                        // once on this path.
                        onFailure(call, new Exception("HTTP " + response.code()));
                    }
                }

                @Override
                public void onFailure(Call<AdsModel> call, Throwable t) {
                    Intent intent = new Intent(ctx, main.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    ctx.startActivity(intent);
                    // The "" + prefix turns a null message into the text "null" instead of passing
                    // null to Log.
                    Log.e("jsonexp", "" + t.getMessage());
                }
            });


        } catch (Exception e) {
            Log.e("jsonexp", "" + e.getMessage());
        }
    }


}
