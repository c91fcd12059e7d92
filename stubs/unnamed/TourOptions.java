/*
 * Stand-in for the first-run tour library's options, as DJMixerActivity sets them: the delay
 * before the tour starts.
 */
package unnamed;

public class TourOptions
{
	long delay;

	public void setDelay(long milliseconds)
	{
		delay = milliseconds;
	}
}
