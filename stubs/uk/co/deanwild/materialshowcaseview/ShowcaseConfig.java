/*
 * Stand-in for the first-run tour library's options, as DJMixerActivity sets them: the delay
 * before the tour starts.
 */
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig
{
	long delay;

	public void setDelay(long milliseconds)
	{
		delay = milliseconds;
	}
}
