/*
 * Persists the downloaded ad settings in the private "GetAdds" SharedPreferences file and reads
 * them back one value at a time. Each getter opens the same file and supplies a default for a
 * missing key, mostly "0"; the keys written by SaveAddsDetail and read by the getters must match
 * exactly. Three getters treat their value as a comma-separated list and return one entry chosen
 * at random per call.
 */
package joiner.video.videojoiner.NewAdds;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class SaveAds {
    Context context;

    public SaveAds(Context c) {

        context = c;

    }

    /**
     * A null argument, from a key absent in the JSON, removes that preference, since putString
     * with null acts as remove; the matching getter's default then applies.
     */
    public void SaveAddsDetail(String AdmobAppId, String AdmobInsertial, String AdmobBanner,
                               String FacebookBanner, String FacbookInsertial, String strdev, String stridappid, String bannerratio, String Insertialratio, String YtKey, String downloadvalue, String Admobappopen) {
        SharedPreferences preferences = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("admob_appid", AdmobAppId);
        editor.putString("admob_Insertial", AdmobInsertial);
        editor.putString("admob_banner", AdmobBanner);
        editor.putString("facebook_banner", FacebookBanner);
        editor.putString("facebook_intesterial", FacbookInsertial);
        editor.putString("startapp_developer", strdev);
        editor.putString("startapp_appid", stridappid);
        editor.putString("banner_ratio", bannerratio);
        editor.putString("intesterial_ratio", Insertialratio);
        editor.putString("YoutubeApiKey", YtKey);
        editor.putString("downloadbtn", downloadvalue);
        editor.putString("admob_appopen", Admobappopen);

        // commit writes synchronously before returning, so the values are on disk before GetAdds
        // starts main.
        editor.commit();
    }

    public String GetAdmobOpen() {
        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        return pref.getString("admob_appopen", "0");
    }
    public String GetAdmobAppid() {
        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        return pref.getString("admob_appid", "0");
    }

    public String GetYtKey() {

        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        String YoutubeKey = pref.getString("YoutubeApiKey", "");
        // Example: "k1 , k2" splits to ["k1","k2"], and nextInt(2) returns 0 or 1. The default ""
        // gives [""], so "" is returned. A value of only commas splits to an empty array, and
        // nextInt(0) throws IllegalArgumentException.
        String[] s = YoutubeKey.split("\\s*,\\s*");
        Random rand = new Random();
        int num = rand.nextInt(s.length);

        return s[num];

    }

    public String GetDownloadValue() {

        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        return pref.getString("downloadbtn", "");


    }


    public String GetAdmobIntersial() {

        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        // Same random pick as GetYtKey, so each interstitial load can use a different unit id from
        // the stored list.
        String AdmobKey = pref.getString("admob_Insertial", "");
        String[] s = AdmobKey.split("\\s*,\\s*");
        Random rand = new Random();
        int num = rand.nextInt(s.length);

        return s[num];

    }

    public String GetAdmobBanner() {
        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        // Unlike the interstitial list, the default here is "0", which comes back as the single
        // entry "0".
        String AdmobKey = pref.getString("admob_banner", "0");
        String[] s = AdmobKey.split("\\s*,\\s*");
        Random rand = new Random();
        int num = rand.nextInt(s.length);

        return s[num];
    }

    public String GetFbBanner() {
        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        return pref.getString("facebook_banner", "0");
    }

    public String GetFbIntersial() {
        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        return pref.getString("facebook_intesterial", "0");
    }

    public String GetStartappdev() {
        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        return pref.getString("startapp_developer", "0");
    }

    public String GetStartappid() {
        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        return pref.getString("startapp_appid", "0");
    }

    public String GetBannerRatio() {
        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        // With the default "0", CalcAddsProb sees one entry instead of four and returns "", so no
        // banner network is chosen.
        return pref.getString("banner_ratio", "0");
    }

    public String GetInsertialratio() {
        SharedPreferences pref = context.getSharedPreferences("GetAdds", Context.MODE_PRIVATE);
        return pref.getString("intesterial_ratio", "0");
    }
}
