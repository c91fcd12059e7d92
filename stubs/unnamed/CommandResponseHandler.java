/*
 * Part of the replacement for the FFmpeg library the app bundled: what FFmpegRunner.execute
 * tells, on the main thread.
 */
package unnamed;

public interface CommandResponseHandler
{
	void onStart();

	/** One line that ffmpeg printed, without its \r or \n. */
	void onProgress(String message);

	/** All that ffmpeg printed; it exited with status 0. */
	void onSuccess(String message);

	/** All that ffmpeg printed; it exited with another status, was killed or did not start. */
	void onFailure(String message);

	void onFinish();
}
