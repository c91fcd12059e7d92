/*
 * Part of the replacement for the FFmpeg library the app bundled: what FFmpeg.execute
 * tells, on the main thread.
 */
package com.github.hiteshsondhi88.libffmpeg;

public interface ExecuteBinaryResponseHandler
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
