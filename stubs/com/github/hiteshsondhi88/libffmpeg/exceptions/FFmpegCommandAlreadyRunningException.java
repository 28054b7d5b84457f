/*
 * Replacement for the FFmpegAndroid library's exception: FFmpeg.execute throws it while an earlier
 * command still runs.
 */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
}
