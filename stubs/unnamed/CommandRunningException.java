/*
 * Part of the replacement for the FFmpeg library the app bundled: thrown by FFmpegRunner.execute
 * while another command runs.
 */
package unnamed;

public class CommandRunningException extends Exception
{
	public CommandRunningException(String message)
	{
		super(message);
	}
}
