/*
 * Part of the replacement for the FFmpeg library the app bundled: what FFmpegRunner.load tells.
 * Every callback does nothing until overridden.
 */
package unnamed;

public class LoadResponseHandler
{
	public void onStart()
	{
	}

	public void onSuccess()
	{
	}

	public void onFailure()
	{
	}

	public void onFinish()
	{
	}
}
