/*
 * Joins two to five videos into one MP4 with ffmpeg, and can instead cut a single clip; it can
 * also lay a separate audio file over the joined result. All work starts in onCreate. For a trim
 * it builds and runs one stream-copy command. For a join it first gives every input without an
 * audio track a silent track, queuing those commands one at a time, and starts the join only when
 * the last silent copy finishes. The join's success handler either moves the output to its final
 * name or starts a second ffmpeg run that swaps in the chosen audio. Progress and output paths
 * live in static fields that other classes poll through the static getters, and the output name
 * comes from the "fname" entry in the "filename" preferences, which is reset after each run.
 */
package joiner.video.videojoiner;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class ffmpegService extends Service {

    /**
     * Local binder handed out by onBind; clients in the same process cast it and call getService
     * to reach this instance directly.
     */
    private IBinder mBinder = new MyBinder();
    private static String LOG_TAG = "ffmpegService";
    FFmpeg ffmpeg;
    MediaMetadataRetriever metaRetriever;
    main m;
    videosInfo VFIobj;
    /**
     * Static, so it is shared by every instance of the service in the process;
     * deleteIntermidiateVideos, also static, deletes each path it lists.
     */
    public static ArrayList<String> silentVideoPath = new ArrayList<String>();
    /** Silent-track commands waiting for the running one, and the copies not yet finished. */
    ArrayList<String[]> silentCommands = new ArrayList<String[]>();
    /**
     * Incremented once for each input that needs a silent copy, before that copy's command is
     * submitted; each copy's onFinish decrements it, and the join starts when it reaches zero.
     */
    int silentLeft = 0;
    String audioPathh;
    String endvideopath;
    /**
     * Audio file used as the second input of the audio-merge command; it is read only when
     * audioFlag is true.
     */
    String audioPath = "";
    boolean audioFlag = false;
    String rawFilePath = "";
    /**
     * Output of the join command, built in commandForExecution; execFFmpegBinary's success handler
     * renames it to the final path or moves it to WithAudio.
     */
    String videomergepath = "";
    /**
     * Final path of the joined video, set on success and read by other classes through
     * getMergeVideoPath.
     */
    static String mergeVideoPath;
    /**
     * videoPaths holds the paths given to ffmpeg, with silent copies swapped in; videopaths is the
     * untouched clone used for reading dimensions.
     */
    String[] videoPaths, videopaths, scaledVideos;
    int totalVideos;
    /**
     * Shared progress values: totalProgress is the join's percentage, totalProgress2 the audio
     * merge's. A value of 1000 marks failure and 100 marks success, and both are put back to 0 one
     * second later.
     */
    static int partProgress, totalProgress, totalProgress2, partProgress2;
    int completeParts = 0;
    int completeParts2 = 0;
    int temp = 0;
    int temp2 = 0;
    int temp1 = 0;
    /**
     * Output path of the trim command, exposed through getTrimmedPath.
     */
    static String trimmedPath = "";
    String GetSaveName = "MyJoinVideo";
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private NotificationUtils mNotificationUtils;
    boolean flagNotify = false;

    String height = "", width = "";
    int count = 0;
    int totalvideos = 0;
    /**
     * Sum of all input durations in milliseconds; it is the denominator of every progress
     * percentage.
     */
    long videoDuration = 0;

    MediaMetadataRetriever mr2;
    /**
     * Output of the audio-merge command, set just before that command starts and renamed in its
     * success handler.
     */
    private static String FILEPATH = null;
    private static final String TAG = "fffmpgService";

    boolean audio;
    long trimStartTime = 0, trimEndTime = 0;
    String trimVideoPath = "";
    long logovideo = 0;
    /**
     * Static copy of audioFlag taken when the join command is built, exposed through getAudio.
     */
    static boolean AUDIO;

    /**
     * Binder subclass whose only method returns the enclosing service, which lets a bound client
     * call its methods without IPC.
     */
    public class MyBinder extends Binder {
        ffmpegService getService() {
            return ffmpegService.this;

        }
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Log.v(LOG_TAG, "in onCreate");
        Log.d(TAG, "onCreate: ");

        // The progress fields are static, so they keep values from an earlier run in the same
        // process; zeroing them here stops pollers from seeing a stale 100 or 1000.
        partProgress = 0;
        partProgress2 = 0;
        totalProgress = 0;
        totalProgress2 = 0;
        temp = 0;
        temp2 = 0;
        ffmpeg = FFmpeg.getInstance(getApplicationContext());


        // The binary is loaded before any command runs; if loading fails, a message is shown but
        // onCreate still carries on.
        loadFFMpegBinary();

        // NotificationUtils is only created on API 26 and above, and the completion and dismiss
        // methods use it only behind the same version check.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1) {
            mNotificationUtils = new NotificationUtils(this);
        }

        VFIobj = new videosInfo();
        String what = VFIobj.getCallingClass();
        if (what.equals("Trimmer")) {
            trimStartTime = VFIobj.getTrimStartTime();
            trimEndTime = VFIobj.getTrimEndTime();
            trimVideoPath = VFIobj.getTrimVideoPath();

            Log.d(TAG, "onCreate: trimmer");
            TrimCommandForExecution();
        } else {
            Log.d(TAG, "onCreate: else");
            // video paths and total videos count come from this object
            videoPaths = VFIobj.getvideoPaths();
            totalvideos = VFIobj.getvideosCount();
            audioPath = VFIobj.getaudioPath();
            audioFlag = VFIobj.getaudioFlag();
            scaledVideos = new String[totalvideos];
            Log.d(TAG, "onCreate: ");
            // getting video durations for the progress bar

            metaRetriever = new MediaMetadataRetriever();
            // Adds up the duration metadata, in milliseconds, of all inputs. For example, clips of
            // 12000 and 8000 give 20000, so a reported time of 10 seconds later maps to 50
            // percent.
            for (int j = 0; j < totalvideos; j++) {
                metaRetriever.setDataSource(videoPaths[j]);
                String strDuration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                videoDuration += Long.parseLong(strDuration);
            }
            // getting original width and height

            MediaMetadataRetriever mr = new MediaMetadataRetriever();
            mr.setDataSource(videoPaths[0]);

            height = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            width = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            width = "640";
            height = "480";

            // videos without an audio track get a silent one; the sizes are read from the
            // originals kept in videopaths, since the copies are still being written
            videopaths = videoPaths.clone();
            // A null HAS_AUDIO value means the file has no audio track. With three inputs where
            // only the second lacks audio, silentLeft becomes 1, videoPaths[1] points to the copy,
            // and initUI waits for that copy's onFinish.
            for (int i = 0; i < totalvideos; i++) {
                mr.setDataSource(videoPaths[i]);
                String has_audio = mr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                if (has_audio == null) {

                    // Random ten-character name inside the Joining folder;
                    // deleteIntermidiateVideos later removes the .mp4 files there.
                    String v = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner/Joining/" + random(10) + ".mp4";
                    silentVideoPath.add(v);
                    silentLeft++;
                    silentAudioCommand(v, videoPaths[i]);
                    videoPaths[i] = v;
                }
            }
            // release() is wrapped because it declares IOException on recent API levels.
            try {
                metaRetriever.release();
                mr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // With silent copies to make, the last of them starts the join when it finishes.
            if (silentLeft == 0) {
                initUI();
            }
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        Log.v(LOG_TAG, "in onBind");
        return mBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.v(LOG_TAG, "in onRebind");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.v(LOG_TAG, "in onUnbind");
        return true;
    }

    @Override
    public void onDestroy() {
        Log.v(LOG_TAG, "in onDestroy");
    }


    /**
     * Static getters let any class poll progress and paths without binding, since the values are
     * class fields.
     */
    public static int getPartsProgress() {
        return partProgress;
    }

    public static int getTotalProgress() {
        return totalProgress;
    }

    /**
     * Audio-merge progress, separate from the join's own value, which already reads 100 by the
     * time the merge starts.
     */
    public static int getTotalProgreessWithAudio() {
        return totalProgress2;
    }

    public static String getMergeVideoPath() {
        return mergeVideoPath;
    }

    public static String getTrimmedPath() {
        return trimmedPath;
    }

    /**
     * The notification must be built first, because the join's onProgress calls mBuilder and
     * mNotifyManager on every time update.
     */
    private void initUI() {
        initProgressNotification();
        commandForExecution();
    }

    /**
     * Failure is reported on two routes: the exception for an unsupported device, and the
     * handler's onFailure when loading fails later.
     */
    private void loadFFMpegBinary() {

        try {

            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {

                @Override
                public void onFailure() {
                    showUnsupportedExceptionDialog();
                }
            });

        } catch (FFmpegNotSupportedException e) {
            showUnsupportedExceptionDialog();
        }
    }


    /**
     * Runs a command and only logs each callback; no progress, state or files are changed.
     */
    private void execFFmpegWithAudio(String[] cmd) {


        try {

            ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String message) {
                    super.onSuccess(message);
                    Log.d(TAG, "onSuccess: execFFmpegWithAudio");
                }

                @Override
                public void onStart() {
                    super.onStart();
                    Log.d(TAG, "onStart: execFFmpegWithAudio");
                }

                @Override
                public void onProgress(String message) {
                    super.onProgress(message);
                    Log.d(TAG, "onProgress: execFFmpegWithAudio");
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    Log.d(TAG, "onFailure: execFFmpegWithAudio");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    Log.d(TAG, "onFinish: execFFmpegWithAudio");
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs the join command. On failure it signals 1000 for one second and clears the name
     * preferences. On success it finishes the output with or without the audio stage. A command
     * already running makes execute throw, and then the join does not start.
     */
    private void execFFmpegBinary(final String[] command) {
        try {
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    Log.i("TAGfailure", "FAILED with output : " + s);
                    totalProgress = 1000;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            partProgress = 0;
                            totalProgress = 0;
                        }
                    }, 1000);
                    // Resets "fname" and "flag" so a failed run leaves no pending name for the
                    // next one.
                    clear();

                }

                @Override
                public void onSuccess(String s) {

                    // Empties WithAudio before this run's output may be moved there, so that
                    // folder holds only the current file.
                    deletAudioFolderFiles();
                    Log.i("TAGfailure", "SUCCESS with output : " + s);
                    Log.i("TAGsuccess", "testing");

                    // Anything thrown in this block, including
                    // FFmpegCommandAlreadyRunningException from execBinarywithaudio, is caught below
                    // and reported as the join's failure.
                    try {
                        SharedPreferences sharedPrefs = getSharedPreferences("filename", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPrefs.edit();
                        // An empty or missing entry yields the default "", which gives the name
                        // "VJ_.mp4".
                        String Fname = sharedPrefs.getString("fname", "");

                        // Without separate audio the joined file is already complete, so it is
                        // renamed straight from Joining to VideoJoiner/VJ_<fname>.mp4, then
                        // scanned, announced and followed by the grid screen.
                        if (!audioFlag) {
                            File src = new File(videomergepath);
                            mergeVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner/VJ_" + Fname + ".mp4";
                            Toast.makeText(ffmpegService.this, "PATH ::  " + mergeVideoPath, Toast.LENGTH_SHORT).show();

                            File dest = new File(mergeVideoPath);
                            src.renameTo(dest);

                            // The name is used once, then both entries are reset, as on every path
                            // that ends a run.
                            editor.putString("fname", "");
                            editor.putString("flag", "0");
                            editor.commit();


                            Toast.makeText(ffmpegService.this, "" + dest.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                            scanFileForGallery(dest.getAbsolutePath());
                            onMergingCompleteNotification();
                            Launch();
                        } else {
                            File src = new File(videomergepath);

                            String withAudio = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner/WithAudio/" + src.getName();
                            boolean x = src.renameTo(new File(withAudio));
                            Log.d(TAG, "onSuccess: -----------------" + x);
                            String ogVideo = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner/" + src.getName();

                            FILEPATH = ogVideo;

                            // Copies the first input's video stream, encodes the second input's
                            // first audio stream as AAC, and maps only those two streams.
                            // -shortest stops at the shorter one, so a 30-second video with a
                            // 20-second song gives a 20-second file.
                            String[] audioCommand = {"-i", withAudio, "-i", audioPath, "-c:v", "copy", "-c:a", "aac", "-map", "0:v:0", "-map", "1:a:0", "-shortest", ogVideo};

                            execBinarywithaudio(audioCommand);
                        }
                        // Runs in both branches right after the merge is started. It removes only
                        // the .mp4 files in Joining, and the merge's video input has already been
                        // moved to WithAudio, so that input is left in place.
                        ffmpegService.deleteIntermidiateVideos();
                        // The join stage reports 100 here even when the audio merge is still to
                        // run; that stage reports through totalProgress2.
                        ffmpegService.totalProgress = 100;
                        completeParts++;
                        temp = 0;
                        ffmpegService.partProgress = 100;

                        // flagNotify is set only by initProgressNotification. The delayed reset
                        // lets pollers see 100 for about one second before the values go back to
                        // 0.
                        if (flagNotify) {
                            int iUniqueId = (int) (System.currentTimeMillis());
                            Intent notificationIntent = new Intent(getApplicationContext(), main.class);
                            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            PendingIntent.getActivity(ffmpegService.this, iUniqueId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    partProgress = 0;
                                    totalProgress = 0;
                                }
                            }, 1000);
                        }
                    } catch (Exception e) {
                        onFailure("" + e);
                    }
                }

                @Override
                public void onProgress(String s) {
                    // ffmpeg status lines contain "time=HH:MM:SS.xx" followed by a space. The text
                    // between them goes to timeToMillisec; "time=00:00:10.00" gives 10000, which
                    // with a videoDuration of 20000 sets 50.
                    if (s.contains("time=")) {
                        // getting current time and calculate progress
                        int startIndex = s.indexOf("time=");
                        String time = s.substring(startIndex + 5);
                        int endIndex = time.indexOf(" ");
                        String time1 = time.substring(0, endIndex);
                        long currentTime = timeToMillisec(time1);
                        // The multiplication is done in long before the division and the cast to
                        // int, so a large millisecond value cannot overflow int.
                        totalProgress = (int) ((currentTime * 100) / videoDuration);

                        mBuilder.setProgress(100, totalProgress, false);
                        mNotifyManager.notify(id, mBuilder.build());
                    }
                }

                @Override
                public void onStart() {
                    Log.d("TAGffmpeg", "Started command : ffmpeg " + command);
                }

                @Override
                public void onFinish() {

                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // do nothing for now
        }
    }

    /**
     * Runs the audio merge. The already-running exception goes to the caller, whose catch turns it
     * into a join failure. Progress goes to totalProgress2 and the same notification, which is
     * retitled at start; success renames FILEPATH to the final VJ_ name.
     */
    private void execBinarywithaudio(String[] audioCommand) throws FFmpegCommandAlreadyRunningException {
        ffmpeg.execute(audioCommand, new ExecuteBinaryResponseHandler() {

            @Override
            public void onFailure(String s) {
                super.onFailure(s);

                // Same failure sentinel as the join stage, but on the audio-stage field, reset to
                // 0 after one second.
                totalProgress2 = 1000;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        partProgress2 = 0;
                        totalProgress2 = 0;

                    }
                }, 1000);
                clear();

            }


            @Override
            public void onProgress(String s) {
                super.onProgress(s);
                if (s.contains("time=")) {
                    // getting current time and calculate progress
                    int startIndex = s.indexOf("time=");
                    String time = s.substring(startIndex + 5);
                    int endIndex = time.indexOf(" ");
                    String time1 = time.substring(0, endIndex);
                    long currentTime = timeToMillisec(time1);
                    // Divides by the total of the input durations, the same denominator the join
                    // stage uses.
                    totalProgress2 = (int) ((currentTime * 100) / videoDuration);
                    mBuilder.setProgress(100, totalProgress2, false);
                    mNotifyManager.notify(id, mBuilder.build());
                }
            }

            @Override
            public void onStart() {
                super.onStart();

                // Reuses the builder and id of the join notification, so the existing notification
                // is retitled rather than a second one being posted.
                notificationForAudio();
            }


            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                SharedPreferences sharedPrefs = getSharedPreferences("filename", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                String Fname = sharedPrefs.getString("fname", "");

                // FILEPATH was set by the join's success handler just before this command started.
                File src1 = new File(FILEPATH);
                mergeVideoPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner/VJ_" + Fname + ".mp4";
                Toast.makeText(ffmpegService.this, "PATH ::   " + mergeVideoPath, Toast.LENGTH_SHORT).show();

                File dest1 = new File(mergeVideoPath);
                // Moves the merged file to VideoJoiner/VJ_<fname>.mp4, the same final path the
                // no-audio branch uses.
                src1.renameTo(dest1);
                Log.d(TAG, "onSuccess: rename with audio");

                editor.putString("fname", "");
                editor.putString("flag", "0");
                editor.commit();

                scanFileForGallery(dest1.getAbsolutePath());
                totalProgress2 = 100;
                completeParts2++;
                temp2 = 0;
                ffmpegService.partProgress2 = 100;
                onMergingCompleteNotification();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        partProgress2 = 0;
                        totalProgress2 = 0;

                    }
                }, 1000);
                Launch();
            }


        });

    }

    /**
     * Runs the trim command. It only sets totalProgress, to 1000 on failure or 100 on success,
     * each reset to 0 after a second. The cut file stays at trimmedPath and posts no notification.
     */
    private void execTrimFFmpegBinary(final String[] command) {
        try {
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    Log.i("TAGfailure", "FAILED with output : " + s);
                    totalProgress = 1000;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            partProgress = 0;
                            totalProgress = 0;
                        }
                    }, 1000);

                }

                @Override
                public void onSuccess(String s) {

                    Log.i("TAGfailure", "SUCCESS with output : " + s);
                    Log.i("TAGsuccess", "testing");

                    // Success is signalled by 100 for one second, which is the window in which a
                    // poller must see it.
                    totalProgress = 100;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            partProgress = 0;
                            totalProgress = 0;
                        }
                    }, 1000);
                }

                @Override
                public void onProgress(String s) {
                    Log.d("TAGffmpeg", "Started command : ffmpeg " + s);
                    if (s.contains("time=")) {
                        // parse the current time
                        int startIndex = s.indexOf("time=");
                        String time = s.substring(startIndex + 5);
                        int endIndex = time.indexOf(" ");
                        String time1 = time.substring(0, endIndex);
                        timeToMillisec(time1);
                    }
                }

                @Override
                public void onStart() {
                    Log.d("TAGffmpeg", "Started command : ffmpeg " + command);
                }

                @Override
                public void onFinish() {


                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // do nothing for now
        }
    }

    /**
     * Runs one silent-track command at a time; a command given while another runs waits for it.
     * The join starts when the last copy has finished, whatever its result.
     */
    void execFFmpegSilentVideo(String[] cmd) {

        // The library runs one command at a time, so an execute call made while another command
        // runs throws instead of starting.
        try {
            ffmpeg.execute(cmd, new ExecuteBinaryResponseHandler() {
                @Override
                public void onSuccess(String message) {

                }

                @Override
                public void onProgress(String s) {
                    if (s.contains("time=")) {
                        // parse the current time
                        int startIndex = s.indexOf("time=");
                        String time = s.substring(startIndex + 5);
                        int endIndex = time.indexOf(" ");
                        String time1 = time.substring(0, endIndex);
                        timeToMillisec(time1);
                    }
                }

                @Override
                public void onFailure(String s) {
                    Log.i("TAGfailure", "FAILED with output : " + s);
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    // Every finished copy, successful or not, lowers the count. With two copies,
                    // the first onFinish takes it from 2 to 1 and starts the queued command, and
                    // the second takes it to 0 and starts the join.
                    if (--silentLeft == 0) {
                        initUI();
                    } else if (!silentCommands.isEmpty()) {
                        execFFmpegSilentVideo(silentCommands.remove(0));
                    }
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // The command is queued in arrival order, and onFinish of the running copy takes it
            // from the front of the list.
            silentCommands.add(cmd);
        }
    }

    /**
     * Builds the dialog from the application context; when no window can host it, the catch below
     * shows a toast instead.
     */
    private void showUnsupportedExceptionDialog() {
        try {
            new AlertDialog.Builder(getApplicationContext())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("ffmpeg")
                    .setMessage("device_not_supported_message")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .create()
                    .show();
        } catch (WindowManager.BadTokenException e) {
            // A service has no window for a dialog, so the message is shown as a toast.
            Toast.makeText(getApplicationContext(), "device_not_supported_message", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Builds the join command for the input count and runs it. The inputs are videoPaths, where
     * every entry now has an audio track, which the concat filter's [i:a] pads require. A count
     * outside 2 to 5 matches no branch, so no command runs.
     */
    void commandForExecution() {

        InputStream raw = this.getResources().openRawResource(R.raw.logo);
        // copy the raw logo video to a temp file
        try {
            File file = File.createTempFile("video", "mp4");

            OutputStream out = new FileOutputStream(file);
            byte buf[] = new byte[1024 * 100];
            int len;
            while ((len = raw.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.flush();
            out.close();

            raw.close();
            file.delete();

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // The name comes from the current time in milliseconds; the file is renamed or moved out
        // of Joining before that folder is emptied.
        videomergepath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner/Joining/" + System.currentTimeMillis() + ".mp4";
        Log.d(TAG, "commandForExecution: if audio FALG");
        String[] cmd;

        Log.e("checktotal", "total value :" + totalvideos);

        AUDIO = audioFlag;


        // The target frame is the wider of the two videos; on equal widths the first wins, and its
        // height is taken along with its width.
        if (totalvideos == 2) {
            int width_1 = 0, width_2 = 0;
            int height_1 = 0, height_2 = 0;

            // fetch the  first and second video dimensions
            int[] dimensions = VideoDimensions.getDimensions(videopaths[0]);
            // Each getDimensions result is read as width at index 0 and height at index 1.
            int[] dimensions1 = VideoDimensions.getDimensions(videopaths[1]);

            width_1 = dimensions[0];
            height_1 = dimensions[1];
            width_2 = dimensions1[0];
            height_2 = dimensions1[1];

            Log.d(TAG, "commandForExecution: f|" + dimensions[0]);
            Log.d(TAG, "commandForExecution: f|" + dimensions[1]);
            Log.d(TAG, "commandForExecution: s|" + dimensions1[0]);
            Log.d(TAG, "commandForExecution: s|" + dimensions1[1]);
            int width = 0, height = 0;
            if (width_1 >= width_2) {
                width = width_1;
                height = height_1;
            } else {
                width = width_2;
                height = height_2;
            }
            // Each input is scaled to fit inside the target by min(W/iw, H/ih), then padded to the
            // center, with commas escaped so the filter parser keeps them inside min(). For a
            // 1920x1080 target, a 1280x720 clip scales by 1.5 with no padding; a 720x1280 clip
            // scales by 0.84375 to about 607x1080 and is padded about 656 pixels on each side.
            cmd = new String[]{"-y", "-i", videoPaths[0], "-i", videoPaths[1], "-strict", "experimental", "-filter_complex", "[0:v]scale=iw*min(" + width + "/iw\\," + height + "/ih):ih*min(" + width + "/iw\\," + height + "/ih), pad=" + width + ":" + height + ":(" + width + "-iw*min(" + width + "/iw\\," + height + "/ih))/2:(" + height + "-ih*min(" + width + "/iw\\," + height + "/ih))/2,setsar=1:1[v0];[1:v] scale=iw*min(" + width + "/iw\\," + height + "/ih):ih*min(" + width + "/iw\\," + height + "/ih), pad=" + width + ":" + height + ":(" + width + "-iw*min(" + width + "/iw\\," + height + "/ih))/2:(" + height + "-ih*min(" + width + "/iw\\," + height + "/ih))/2,setsar=1:1[v1];[v0][0:a][v1][1:a] concat=n=2:v=1:a=1", "-ab", "48000", "-ac", "2", "-ar", "22050", "-s", width + "x" + height, "-vcodec", "libx264","-crf","27", "-q", "4", "-preset", "ultrafast", videomergepath};


            execFFmpegBinary(cmd);
        } else if (totalvideos == 3) {

            int width_1 = 0, width_2 = 0, width_3 = 0;
            int height_1 = 0, height_2 = 0, height_3 = 0;

            // fetch the video dimensions
            int[] dimensions = VideoDimensions.getDimensions(videopaths[0]);
            int[] dimensions1 = VideoDimensions.getDimensions(videopaths[1]);
            int[] dimensions2 = VideoDimensions.getDimensions(videopaths[2]);

            width_1 = dimensions[0];
            height_1 = dimensions[1];
            width_2 = dimensions1[0];
            height_2 = dimensions1[1];
            width_3 = dimensions2[0];
            height_3 = dimensions2[1];

            Log.d(TAG, "commandForExecution: f|" + dimensions[0]);
            Log.d(TAG, "commandForExecution: f|" + dimensions[1]);
            Log.d(TAG, "commandForExecution: s|" + dimensions1[0]);
            Log.d(TAG, "commandForExecution: s|" + dimensions1[1]);
            Log.d(TAG, "commandForExecution: t|" + dimensions1[0]);
            Log.d(TAG, "commandForExecution: t|" + dimensions1[1]);
            int width = 0, height = 0;


            // Chooses the widest input, earlier inputs winning ties: widths 1280, 1920 and 1920
            // pick the second.
            if (width_1 >= width_2 && width_1 >= width_3) {
                width = width_1;
                height = height_1;
                Log.d(TAG, "commandForExecution: first");

            } else if (width_2 >= width_1 && width_2 >= width_3) {
                width = width_2;
                height = height_2;
                Log.d(TAG, "commandForExecution: second");

            } else {
                width = width_3;
                height = height_3;
                Log.d(TAG, "commandForExecution: third");

            }

            Log.d(TAG, "commandForExecution: " + width);
            Log.d(TAG, "commandForExecution: " + height);

            // Unlike the two-video branch, each input is stretched to exactly width by height with
            // no padding, so its aspect ratio can change. Audio is resampled to stereo at 22050
            // Hz, and the video is re-encoded with libx264 at CRF 27.
            cmd = new String[]{"-y", "-i", videoPaths[0], "-i", videoPaths[1], "-i", videoPaths[2], "-filter_complex", "[0:v]scale=" + width + "x" + height + ",setsar=1[v0];[1:v]scale=" + width + "x" + height + ",setsar=1[v1];[2:v]scale=" + width + "x" + height +
                    ",setsar=1[v2];[v0][0:a][v1][1:a][v2][2:a]concat=n=3:v=1:a=1", "-ab", "48000", "-ac", "2", "-ar", "22050", "-s", width + "x" + height, "-vcodec", "libx264","-crf","27", "-preset", "ultrafast", videomergepath};
            execFFmpegBinary(cmd);

        } else if (totalvideos == 4) {
            int width_1 = 0, width_2 = 0, width_3 = 0, width_4 = 0;
            int height_1 = 0, height_2 = 0, height_3 = 0, height_4 = 0;

            // fetch the video dimensions
            int[] dimensions = VideoDimensions.getDimensions(videopaths[0]);
            int[] dimensions1 = VideoDimensions.getDimensions(videopaths[1]);
            int[] dimensions2 = VideoDimensions.getDimensions(videopaths[2]);
            int[] dimensions3 = VideoDimensions.getDimensions(videopaths[3]);

            width_1 = dimensions[0];
            height_1 = dimensions[1];
            width_2 = dimensions1[0];
            height_2 = dimensions1[1];
            width_3 = dimensions2[0];
            height_3 = dimensions2[1];
            width_4 = dimensions3[0];
            height_4 = dimensions3[1];

            Log.d(TAG, "commandForExecution: f|" + dimensions[0]);
            Log.d(TAG, "commandForExecution: f|" + dimensions[1]);
            Log.d(TAG, "commandForExecution: s|" + dimensions1[0]);
            Log.d(TAG, "commandForExecution: s|" + dimensions1[1]);
            Log.d(TAG, "commandForExecution: t|" + dimensions1[0]);
            Log.d(TAG, "commandForExecution: t|" + dimensions1[1]);
            Log.d(TAG, "commandForExecution: fouth|" + dimensions3[0]);
            Log.d(TAG, "commandForExecution: fouth|" + dimensions3[1]);
            int width = 0, height = 0;


            // Same widest-first selection over four inputs; only when none of the first three is
            // widest does the fourth win.
            if (width_1 >= width_2 && width_1 >= width_3 && width_1 >= width_4) {
                width = width_1;
                height = height_1;
                Log.d(TAG, "commandForExecution: first");

            } else if (width_2 >= width_1 && width_2 >= width_3 && width_2 >= width_4) {
                width = width_2;
                height = height_2;
                Log.d(TAG, "commandForExecution: second");

            } else if (width_3 >= width_1 && width_3 >= width_2 && width_3 >= width_4) {
                width = width_3;
                height = height_3;
                Log.d(TAG, "commandForExecution: third");

            } else {
                width = width_4;
                height = height_4;
                Log.d(TAG, "commandForExecution: fourth");
            }

            Log.d(TAG, "commandForExecution: " + width);
            Log.d(TAG, "commandForExecution: " + height);

            // Four-input form of the stretch-and-concat graph; the inputs keep their order, so
            // input i gives pads [vi] and [i:a].
            cmd = new String[]{"-y", "-i", videoPaths[0], "-i", videoPaths[1], "-i", videoPaths[2], "-i", videoPaths[3], "-filter_complex", "[0:v]scale=" + width + "x" + height + ",setsar=1[v0];[1:v]scale=" + width + "x" + height + ",setsar=1[v1];[2:v]scale=" + width + "x" + height +
                    ",setsar=1[v2];[3:v]scale=" + width + "x" + height + ",setsar=1[v3];[v0][0:a][v1][1:a][v2][2:a][v3][3:a]concat=n=4:v=1:a=1", "-ab", "48000", "-ac", "2", "-ar", "22050", "-s", width + "x" + height, "-vcodec", "libx264","-crf","27", "-preset", "ultrafast", videomergepath};
            execFFmpegBinary(cmd);
        } else if (totalvideos == 5) {
            int width_1 = 0, width_2 = 0, width_3 = 0, width_4 = 0, width_5 = 0;
            int height_1 = 0, height_2 = 0, height_3 = 0, height_4 = 0, height_5 = 0;

            // fetch the video dimensions
            int[] dimensions = VideoDimensions.getDimensions(videopaths[0]);
            int[] dimensions1 = VideoDimensions.getDimensions(videopaths[1]);
            int[] dimensions2 = VideoDimensions.getDimensions(videopaths[2]);
            int[] dimensions3 = VideoDimensions.getDimensions(videopaths[3]);
            int[] dimensions4 = VideoDimensions.getDimensions(videopaths[4]);

            width_1 = dimensions[0];
            height_1 = dimensions[1];
            width_2 = dimensions1[0];
            height_2 = dimensions1[1];
            width_3 = dimensions2[0];
            height_3 = dimensions2[1];
            width_4 = dimensions3[0];
            height_4 = dimensions3[1];
            width_5 = dimensions4[0];
            height_5 = dimensions4[1];

            Log.d(TAG, "commandForExecution: f|" + dimensions[0]);
            Log.d(TAG, "commandForExecution: f|" + dimensions[1]);
            Log.d(TAG, "commandForExecution: s|" + dimensions1[0]);
            Log.d(TAG, "commandForExecution: s|" + dimensions1[1]);
            Log.d(TAG, "commandForExecution: t|" + dimensions1[0]);
            Log.d(TAG, "commandForExecution: t|" + dimensions1[1]);
            Log.d(TAG, "commandForExecution: fouth|" + dimensions3[0]);
            Log.d(TAG, "commandForExecution: fouth|" + dimensions3[1]);
            Log.d(TAG, "commandForExecution: fifth|" + dimensions4[0]);
            Log.d(TAG, "commandForExecution: fifth|" + dimensions4[1]);
            int width = 0, height = 0;


            // Widest-first selection over five inputs, earlier ones winning ties.
            if (width_1 >= width_2 && width_1 >= width_3 && width_1 >= width_4 && width_1 >= width_5) {
                width = width_1;
                height = height_1;
                Log.d(TAG, "commandForExecution: first");

            } else if (width_2 >= width_1 && width_2 >= width_3 && width_2 >= width_4 && width_2 >= width_5) {
                width = width_2;
                height = height_2;
                Log.d(TAG, "commandForExecution: second");

            } else if (width_3 >= width_1 && width_3 >= width_2 && width_3 >= width_4 && width_3 >= width_5) {
                width = width_3;
                height = height_3;
                Log.d(TAG, "commandForExecution: third");

            } else if (width_4 >= width_1 && width_4 >= width_2 && width_4 >= width_3 && width_4 >= width_5) {
                width = width_4;
                height = height_4;
                Log.d(TAG, "commandForExecution: fourth");
            } else {
                width = width_5;
                height = height_5;
                Log.d(TAG, "commandForExecution: fifth");
            }

            Log.d(TAG, "commandForExecution: " + width);
            Log.d(TAG, "commandForExecution: " + height);

            // Five-input form of the same graph, with n=5 matching the five video/audio pad pairs.
            cmd = new String[]{"-y", "-i", videoPaths[0], "-i", videoPaths[1], "-i", videoPaths[2], "-i", videoPaths[3], "-i", videoPaths[4], "-filter_complex", "[0:v]scale=" + width + "x" + height + ",setsar=1[v0];[1:v]scale=" + width + "x" + height + ",setsar=1[v1];[2:v]scale=" + width + "x" + height +
                    ",setsar=1[v2];[3:v]scale=" + width + "x" + height + ",setsar=1[v3];[4:v]scale=" + width + "x" + height + ",setsar=1[v4];[v0][0:a][v1][1:a][v2][2:a][v3][3:a][v4][4:a]concat=n=5:v=1:a=1", "-ab", "48000", "-ac", "2", "-ar", "22050", "-s", width + "x" + height, "-vcodec", "libx264","-crf","27", "-preset", "ultrafast", videomergepath};
            execFFmpegBinary(cmd);
        }

    }

    /**
     * Builds a stream-copy trim from the start time for the length between the two times. Both
     * values pass through MillisecToTime, which drops milliseconds: a start of 65400 and an end of
     * 95900 give "00:01:05" and "00:00:30".
     */
    void TrimCommandForExecution() {

        trimmedPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner/Joining/" + random(10) + ".mp4";

        Log.i("TAGTime_Start", "" + trimStartTime);
        Log.i("TAGTime_End", "" + trimEndTime);

        String ts1 = MillisecToTime(trimStartTime);
        String duration = MillisecToTime(trimEndTime - trimStartTime);
        Log.i("TAGTime_Start", ts1);
        Log.i("TAGTime_End", duration);
        // -ss and -t come after the input, so they apply to the output, and with copied streams no
        // re-encoding takes place.
        String[] trimCmd = {"-i", trimVideoPath, "-vcodec", "copy", "-acodec", "copy", "-ss", ts1, "-t", duration, trimmedPath};
        execTrimFFmpegBinary(trimCmd);

    }
    /**
     * anullsrc generates endless stereo silence at 44100 Hz. -shortest ends the copy with the
     * video, whose stream is copied while the silence is encoded as AAC. With no -map, ffmpeg's
     * default selection takes the one video and one audio stream.
     */
    void silentAudioCommand(String path, String videopath) {

        String c[] = {"-f", "lavfi", "-i", "anullsrc=channel_layout=stereo:sample_rate=44100", "-i", videopath, "-shortest", "-c:v", "copy", "-c:a", "aac", path};

        execFFmpegSilentVideo(c);

    }


    /**
     * First deletes every listed silent copy, then every .mp4 file directly inside Joining. If the
     * folder is missing it is created instead, with mkdir, which creates only the last level.
     */
    public static void deleteIntermidiateVideos() {

        for (int i = 0; i < silentVideoPath.size(); i++) {
            File temp = new File(silentVideoPath.get(i));
            temp.delete();
        }

        File createDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner/Joining");
        if (!createDir.exists()) {
            createDir.mkdir();
        } else {
            // getListFiles skips subfolders and files that do not end in ".mp4", so other files in
            // Joining remain.
            List<File> files = getListFiles(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner/Joining"));
            for (int j = 0; j < files.size(); j++) {
                try {
                    files.get(j).delete();
                } catch (Exception e) {
                    Log.i("Tag Exception", e.toString());
                }
            }

        }

    }


    /**
     * Draws len characters from 36 lowercase letters and digits, so a length of 10 allows 36^10
     * names.
     */
    String random(int len) {

        Random random = new Random();
        String chars = "0123456789qwertyuiopasdfghjklzxcvbnm";
        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++)
            sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    /**
     * Parses the time as a time of day on 1970-01-01 in UTC, so getTime() returns the milliseconds
     * since midnight. For example, "00:01:05.00" gives 65000.
     */
    long timeToMillisec(String start) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = f.parse("1970-01-01 " + start);
        } catch (ParseException e) {
            // ffmpeg writes "time=N/A" while it has no position yet; that counts as the start.
            e.printStackTrace();
            return 0;
        }
        return date.getTime();

    }

    /**
     * Formats as HH:MM:SS, truncating milliseconds, and hours do not wrap at 24: 3725000 ms gives
     * "01:02:05".
     */
    String MillisecToTime(long time) {
        return String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(time),
                TimeUnit.MILLISECONDS.toMinutes(time) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(time)),
                TimeUnit.MILLISECONDS.toSeconds(time) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(time))
        );
    }

    /**
     * On API 26 and above it creates a silent low-importance channel "123" and builds on it; below
     * that, channels do not exist and the builder takes only a context. Every notification here
     * uses id 1, so each later notify replaces this one.
     */
    public void initProgressNotification() {
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel("123", "Video Joiner", importance);
            mChannel.setSound(null, null);
            mNotifyManager.createNotificationChannel(mChannel);
            mBuilder = new NotificationCompat.Builder(this, "123");
            mBuilder.setContentTitle("Joining")
                    .setContentText("Joining in progress").setPriority(NotificationCompat.PRIORITY_MIN)
                    .setDefaults(0)
                    .setSound(null).setSmallIcon(R.drawable.ic_notification)

                    .setColor(Color.parseColor("#f2871b"))

                    .setAutoCancel(false).setOnlyAlertOnce(true);
            mNotifyManager.notify(id, mBuilder.build());
        } else {
            mBuilder = new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setContentTitle("Joining")
                    .setContentText("Joining in progress")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setColor(Color.parseColor("#f2871b"))
                    .setAutoCancel(false);
            mNotifyManager.notify(id, mBuilder.build());
        }
        flagNotify = true;
    }

    /**
     * Cancels id 1 only after a progress notification was shown, taking the manager from
     * NotificationUtils on API 26 and above.
     */
    public void dismisNotification() {
        if (flagNotify) {
            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1) {
                mNotificationUtils.getManager().cancel(id);
            } else {
                mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                mNotifyManager.cancel(id);
            }
            flagNotify = false;
        }

    }

    /**
     * listFiles() returns null when the folder does not exist, and the loop then throws the
     * NullPointerException that is caught here, so a missing folder is skipped.
     */
    private void deletAudioFolderFiles() {

        try {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/VideoJoiner/WithAudio/");
            for (File child : dir.listFiles()) {
                Log.d(TAG, "deletAudioFolderFiles: " + child.delete());
            }
        } catch (NullPointerException e) {
            Log.d(TAG, "deletAudioFolderFiles: " + e);
        }
    }

    /**
     * Lists only regular files ending in ".mp4" directly inside the folder, without recursing; an
     * unreadable or missing folder gives an empty list.
     */
    private static List<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        if (files != null) {

            for (File file : files) {
                if (!file.isDirectory()) {
                    if (file.getName().endsWith(".mp4")) {
                        inFiles.add(file);
                    }
                }
            }
        }
        return inFiles;
    }

    /**
     * Reports whether the last join started with separate audio, as copied in commandForExecution.
     */
    public static boolean getAudio() {
        return AUDIO;
    }

    /**
     * commit() writes both entries synchronously before returning, so the next read sees the
     * reset.
     */
    private void clear() {
        SharedPreferences sharedPrefs = getSharedPreferences("filename", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString("fname", "");
        editor.putString("flag", "0");

        editor.commit();

    }

    /**
     * Asks the media scanner to index the file as video/mp4 so it shows up in gallery apps; the
     * callback only logs.
     */
    private void scanFileForGallery(String path) {

        MediaScannerConnection.scanFile(this,
                new String[]{path},
                new String[]{"video/mp4"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Log.d(TAG, "onScanCompleted: " + path);
                        Log.d(TAG, "onScanCompleted: " + uri);
                    }
                });
    }

    /**
     * Changes only the title and text; any progress already set on the builder stays, and the same
     * id replaces the earlier notification.
     */
    void notificationForAudio() {
        mBuilder.setContentTitle("Merging Audio").setContentText("Merging in progress").setAutoCancel(false);
        mNotifyManager.notify(id, mBuilder.build());
    }

    /**
     * One notification id for progress, audio and completion, so each stage replaces the previous
     * one.
     */
    int id = 1;

    /**
     * Replaces the progress notification under the same id. Below API 26 a fresh builder is made
     * and marked auto-cancel, so a tap dismisses it.
     */
    void onMergingCompleteNotification() {

        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.N_MR1) {
            Notification.Builder nb = mNotificationUtils.getAndroidChannelNotification("Joining", "Joinging Completed");
            mNotificationUtils.getManager().notify(id, nb.build());

        } else {
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setContentTitle("Joining")
                    .setContentText("Joining Completed")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(Color.parseColor("#f2871b"))
                    .setAutoCancel(true);
            mNotifyManager.notify(id, mBuilder.build());

        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because a service, which is not an activity, starts this
     * activity; the "back" extra is passed to the grid screen.
     */
    private void Launch() {
        Intent intent = new Intent(this, videoGrid.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("back", "back");
        startActivity(intent);
    }

}
