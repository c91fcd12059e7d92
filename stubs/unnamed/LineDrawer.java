/*
 * Stand-in for the audio visualizer's line renderer: the renderer is not rebuilt, so this only
 * keeps what it is given.
 */
package unnamed;

import android.graphics.Paint;

public class LineDrawer
{
	private final Paint linePaint;
	private final Paint fxPaint;
	private final boolean flag;

	public LineDrawer(Paint linePaint, Paint fxPaint, boolean flag)
	{
		this.linePaint = linePaint;
		this.fxPaint = fxPaint;
		this.flag = flag;
	}
}
