/*
 * Replacement for the FFmpegAndroid library's handler of loadBinary: FFmpeg (in this folder) calls
 * onFailure when there is no ffmpeg to run.
 */
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {

    public void onFailure() {
    }
}
