/*
 * Part of the replacement for the FFmpeg library the app bundled: declared by FFmpegRunner.load
 * for a device it cannot serve at all.
 */
package unnamed;

public class UnsupportedDeviceException extends Exception
{
}
