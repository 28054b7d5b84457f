/*
 * Top-level shape of the settings JSON; Gson fills result from its "result" object.
 */
package joiner.video.videojoiner.NewAdds;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsModel {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }

}
