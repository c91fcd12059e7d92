/*
 * Part of the replacement for the FFmpeg library the app bundled: declared by FFmpeg.loadBinary
 * for a device it cannot serve at all.
 */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegNotSupportedException extends Exception
{
}
