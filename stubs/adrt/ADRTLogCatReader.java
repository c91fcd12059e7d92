/*
 * Stand-in for the hook that the AIDE IDE (package "com.aide.ui") puts into the activities it
 * builds to pass their log to it: it only logs the activity's class name under that package as
 * log tag.
 */
package adrt;

import android.content.Context;
import android.util.Log;

public class ADRTLogCatReader
{
	public static void onContext(Context context, String ide)
	{
		Log.d(ide, context.getClass().getName());
	}
}
