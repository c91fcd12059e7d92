/*
 * Part of the replacement for the FFmpeg library the app bundled: what FFmpeg.loadBinary tells.
 * Every callback does nothing until overridden.
 */
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler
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
