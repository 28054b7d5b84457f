package joiner.video.videojoiner;

import android.media.MediaMetadataRetriever;

public class VideoDimensions {

    /**
     * Returns {width, height} of the video at path, as its metadata gives them.
     */
    public static int[] getDimensions(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        return new int[]{width, height};
    }
}
