/*
 * Stand-in for the support library's permission check: the context's own answer for this
 * process. PermissionUtils extends it.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

public class PermissionCheck
{
	/** PERMISSION_GRANTED if this process holds the permission, else PERMISSION_DENIED. */
	public static int check(Context context, String permission)
	{
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
