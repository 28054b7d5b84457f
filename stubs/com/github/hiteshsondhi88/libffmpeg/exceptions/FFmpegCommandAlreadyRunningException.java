/*
 * Replacement for the FFmpegAndroid library's exception. The replacement FFmpeg queues commands
 * instead, so it never throws this.
 */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
}
