/*
 * Constants for the remote settings request: endpoint URL and a link id.
 */
package joiner.video.videojoiner.NewAdds;

public class Config {

    public static final String popurl="https://app-config.example/video_joiner/popup.php/";

    public static final String linkid="72";

}
