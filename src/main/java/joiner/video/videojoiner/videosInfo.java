/*
 * Holds the inputs of a join or trim behind instance getters and setters. A screen writes its
 * values before starting ffmpegService. Any later write replaces the earlier value for every
 * reader, whichever instance made it. callingClass records which screen wrote last; the callers
 * here set "main" or "Trimmer".
 */
package joiner.video.videojoiner;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The values that the screens and ffmpegService hand each other. They are static, so every new
 * videosInfo sees what another one set.
 */
public class videosInfo {
    /**
     * Starts as an empty list, not null. setBitmaps stores the list it is given rather than a
     * copy, so later changes to that list show here.
     */
    private static ArrayList<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Empty until a screen sets it: main sets "main" and TrimmerActivity sets "Trimmer".
     */
    private static String callingClass = "";
    /**
     * Trim bounds in milliseconds, since TrimmerActivity stores its seek bar progress here.
     */
    private static long trimStartTime, trimEndTime;
    private static String trimVideoPath = "";
    /**
     * Null until main sets it; main passes a clone of its own array.
     */
    private static String[] videoPaths;
    /**
     * Stored separately from videoPaths; main sets it to that array's length.
     */
    private static int videosCount;
    private static String audioPath = "";
    /**
     * False until set; main sets it to true when music is picked, and no shown code sets it back.
     */
    private static boolean audioFlag;

    public ArrayList<Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void setBitmaps(ArrayList<Bitmap> bitmaps) {
        videosInfo.bitmaps = bitmaps;
    }

    public String getCallingClass() {
        return callingClass;
    }

    public void setCallingClass(String callingClass) {
        videosInfo.callingClass = callingClass;
    }

    public long getTrimStartTime() {
        return trimStartTime;
    }

    public void setTrimStartTime(long trimStartTime) {
        videosInfo.trimStartTime = trimStartTime;
    }

    public long getTrimEndTime() {
        return trimEndTime;
    }

    public void setTrimEndTime(long trimEndTime) {
        videosInfo.trimEndTime = trimEndTime;
    }

    public String getTrimVideoPath() {
        return trimVideoPath;
    }

    public void setTrimVideoPath(String trimVideoPath) {
        videosInfo.trimVideoPath = trimVideoPath;
    }

    public String[] getvideoPaths() {
        return videoPaths;
    }

    public void setvideoPaths(String[] videoPaths) {
        videosInfo.videoPaths = videoPaths;
    }

    public int getvideosCount() {
        return videosCount;
    }

    public void setvideosCount(int videosCount) {
        videosInfo.videosCount = videosCount;
    }

    public String getaudioPath() {
        return audioPath;
    }

    public void setaudioPath(String audioPath) {
        videosInfo.audioPath = audioPath;
    }

    public boolean getaudioFlag() {
        return audioFlag;
    }

    public void setaudioFlag(boolean audioFlag) {
        videosInfo.audioFlag = audioFlag;
    }
}
