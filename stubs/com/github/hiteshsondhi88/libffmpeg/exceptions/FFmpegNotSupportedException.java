/*
 * Replacement for the FFmpegAndroid library's exception. The replacement FFmpeg reports a missing
 * ffmpeg through LoadBinaryResponseHandler.onFailure instead, so it never throws this.
 */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception {
}
