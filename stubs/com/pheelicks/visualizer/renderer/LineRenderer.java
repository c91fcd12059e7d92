/*
 * Stand-in for the audio visualizer's line renderer: the renderer is not rebuilt, so this only
 * keeps what it is given.
 */
package com.pheelicks.visualizer.renderer;

import android.graphics.Paint;

public class LineRenderer
{
	private final Paint linePaint;
	private final Paint flashPaint;
	private final boolean cycleColor;

	public LineRenderer(Paint linePaint, Paint flashPaint, boolean cycleColor)
	{
		this.linePaint = linePaint;
		this.flashPaint = flashPaint;
		this.cycleColor = cycleColor;
	}
}
