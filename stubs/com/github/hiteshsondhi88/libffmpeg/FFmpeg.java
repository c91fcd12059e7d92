/*
 * Replacement for the FFmpeg library the app bundled: hands on to Debian's ffmpeg program (the
 * "ffmpeg" found on PATH, /usr/bin/ffmpeg) instead of a binary shipped inside the app.
 */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

/**
 * The one runner of the app. loadBinary checks that ffmpeg runs here; execute runs one command at
 * a time in a background thread and reports to its handler on the main thread.
 */
public class FFmpeg
{
	private static FFmpeg instance;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Process process;
	private boolean running;

	private FFmpeg()
	{
	}

	public static synchronized FFmpeg getInstance(Context context)
	{
		if (instance == null) {
			instance = new FFmpeg();
		}
		return instance;
	}

	/**
	 * Tells onStart, then onSuccess if `ffmpeg -version` exits 0 here (else onFailure), then
	 * onFinish, all before it returns. Any device that can start a program is served, so this
	 * runner never throws FFmpegNotSupportedException.
	 */
	public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException
	{
		handler.onStart();
		if (runsHere()) {
			handler.onSuccess();
		} else {
			handler.onFailure();
		}
		handler.onFinish();
	}

	private static boolean runsHere()
	{
		try {
			Process check = new ProcessBuilder("ffmpeg", "-version").redirectErrorStream(true).start();
			Reader reader = new InputStreamReader(check.getInputStream(), StandardCharsets.UTF_8);
			char[] buffer = new char[4096];
			while (reader.read(buffer) != -1) {
				// Drained, so the program never blocks on a full pipe.
			}
			return check.waitFor() == 0;
		} catch (IOException e) {
			return false;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	/**
	 * Runs ffmpeg with these arguments in a background thread. On the main thread the handler is
	 * told onStart, onProgress for each line printed (stderr merged with stdout, lines ended by
	 * \r or \n), then onSuccess or onFailure with all the output by the exit status, then
	 * onFinish. The runner is free again before onSuccess or onFailure is told.
	 */
	public void execute(final String[] arguments, final ExecuteBinaryResponseHandler handler)
			throws FFmpegCommandAlreadyRunningException
	{
		synchronized (this) {
			if (running) {
				throw new FFmpegCommandAlreadyRunningException("An FFmpeg command is already running");
			}
			running = true;
		}
		new Thread(new Runnable() {
				public void run()
				{
					runCommand(arguments, handler);
				}
			}, "ffmpeg").start();
	}

	private void runCommand(String[] arguments, final ExecuteBinaryResponseHandler handler)
	{
		post(new Runnable() {
				public void run()
				{
					handler.onStart();
				}
			});

		String[] command = new String[arguments.length + 1];
		command[0] = "ffmpeg";
		System.arraycopy(arguments, 0, command, 1, arguments.length);

		final StringBuilder output = new StringBuilder();
		boolean success = false;
		try {
			Process started = new ProcessBuilder(command).redirectErrorStream(true).start();
			synchronized (this) {
				process = started;
			}
			Reader reader = new InputStreamReader(started.getInputStream(), StandardCharsets.UTF_8);
			StringBuilder line = new StringBuilder();
			int c;
			while ((c = reader.read()) != -1) {
				output.append((char) c);
				if (c == '\r' || c == '\n') {
					progress(handler, line);
				} else {
					line.append((char) c);
				}
			}
			progress(handler, line);
			success = started.waitFor() == 0;
		} catch (IOException e) {
			output.append(e.toString());
		} catch (InterruptedException e) {
			output.append(e.toString());
		}

		synchronized (this) {
			process = null;
			running = false;
		}

		final boolean succeeded = success;
		final String result = output.toString();
		post(new Runnable() {
				public void run()
				{
					if (succeeded) {
						handler.onSuccess(result);
					} else {
						handler.onFailure(result);
					}
					handler.onFinish();
				}
			});
	}

	/** Tells the line gathered so far, if any, and empties it. */
	private void progress(final ExecuteBinaryResponseHandler handler, StringBuilder line)
	{
		if (line.length() == 0) {
			return;
		}
		final String text = line.toString();
		line.setLength(0);
		post(new Runnable() {
				public void run()
				{
					handler.onProgress(text);
				}
			});
	}

	private void post(Runnable runnable)
	{
		mainHandler.post(runnable);
	}

	/** Ends the running command, if any; its handler is then told onFailure. */
	public synchronized void killRunningProcesses()
	{
		if (process != null) {
			process.destroy();
		}
	}
}
