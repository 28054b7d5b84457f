/*
 * Reads a video's frame width and height from its metadata with MediaMetadataRetriever, returns
 * them as a two-element array, and releases the retriever once both values are parsed.
 */
package joiner.video.videojoiner;

import android.media.MediaMetadataRetriever;

import java.io.IOException;

public class VideoDimensions {

    /**
     * Returns {width, height} of the video at path, as its metadata gives them.
     */
    public static int[] getDimensions(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(path);
        // extractMetadata returns strings; if a key is missing it gives null, and parseInt then
        // throws NumberFormatException.
        int width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try {
            // release is declared to throw IOException, hence the catch; both values are already
            // read, so a failure here is only printed.
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new int[]{width, height};
    }
}
