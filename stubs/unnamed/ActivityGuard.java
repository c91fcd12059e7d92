/*
 * Stand-in for the hook that the AIDE IDE (package "com.aide.ui") puts into the activities it
 * builds to pass their log to it: it only logs the activity's class name under that package as
 * log tag, and refuses nothing.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

public class ActivityGuard
{
	public static void attach(Activity activity, String ide)
	{
		log(activity, ide);
	}

	public static void verify(Activity activity, String ide)
	{
		log(activity, ide);
	}

	public static void check(Activity activity, String ide)
	{
		log(activity, ide);
	}

	private static void log(Activity activity, String ide)
	{
		Log.d(ide, activity.getClass().getName());
	}
}
