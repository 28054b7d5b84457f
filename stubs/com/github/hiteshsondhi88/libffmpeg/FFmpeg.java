/*
 * Replacement for the FFmpegAndroid library's FFmpeg class, whose ffmpeg binaries are built for
 * Android's own linker and cannot run on this host. It hands each command to the machine's ffmpeg.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FFmpeg {

    private static FFmpeg instance;

    /** One worker thread, and one command at a time on it. */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ffmpeg");
        thread.setDaemon(true);
        return thread;
    });

    /** True from execute until the command's ffmpeg has exited. */
    private volatile boolean running;

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** Reports failure when no ffmpeg can be found on the PATH. */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            if (new File(dir, "ffmpeg").canExecute()) {
                return;
            }
        }
        handler.onFailure();
    }

    /**
     * Runs ffmpeg with the given arguments on the worker thread, with its standard input closed,
     * or throws FFmpegCommandAlreadyRunningException while an earlier command runs. Every line it
     * writes goes to onProgress, then onSuccess (exit 0) or onFailure with the whole output, then
     * onFinish; all callbacks run on the main thread.
     */
    public void execute(String[] cmd, ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (running) {
            throw new FFmpegCommandAlreadyRunningException();
        }
        running = true;
        Handler main = new Handler(Looper.getMainLooper());
        worker.execute(() -> {
            main.post(handler::onStart);
            StringBuilder output = new StringBuilder();
            int exit;
            try {
                List<String> command = new ArrayList<>();
                command.add("ffmpeg");
                command.addAll(Arrays.asList(cmd));
                Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                process.getOutputStream().close();
                InputStream in = process.getInputStream();
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = in.read()) != -1) {
                    // Progress lines end with a carriage return, the others with a new line.
                    if (c == '\r' || c == '\n') {
                        if (line.length() > 0) {
                            String text = line.toString();
                            output.append(text).append('\n');
                            main.post(() -> handler.onProgress(text));
                            line.setLength(0);
                        }
                    } else {
                        line.append((char) c);
                    }
                }
                exit = process.waitFor();
            } catch (Exception e) {
                output.append(e);
                exit = -1;
            }
            running = false;
            String result = output.toString();
            if (exit == 0) {
                main.post(() -> handler.onSuccess(result));
            } else {
                main.post(() -> handler.onFailure(result));
            }
            main.post(handler::onFinish);
        });
    }
}
