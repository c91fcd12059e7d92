/*
 * Routes runtime permission requests. An optional static PermissionHandler gets first say; when it
 * is absent or declines, the request goes to the platform on API 23 and up. Below API 23 it is
 * answered by checking install-time grants and calling the activity back on the main thread.
 * Activities opt into these callbacks by implementing the nested interfaces.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class PermissionUtils {
    /**
     * When this is null, requestPermissions skips straight to the platform path.
     */
    private static PermissionHandler permissionHandler;

    public interface PermissionHandler {
        boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

        boolean handlePermissionRequest(Activity activity, String[] permissions, int requestCode);
    }

    public interface PermissionRequestCallback {
        void onPermissionRequest(int requestCode);
    }

    public interface RequestPermissionsResultCallback {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    public static PermissionHandler getPermissionHandler() {
        return permissionHandler;
    }

    public static void finishActivity(Activity activity) {
        // From API 16, finishAffinity also finishes the activities below this one in the task that
        // share its affinity.
        if (Build.VERSION.SDK_INT >= 16) {
            activity.finishAffinity();
        } else {
            activity.finish();
        }
    }

    public static void requestPermissions(final Activity activity, final String[] permissions, final int requestCode) {
        // The handler returns true to claim the request, and then nothing else runs.
        if (permissionHandler == null || !permissionHandler.handlePermissionRequest(activity, permissions, requestCode)) {
            if (Build.VERSION.SDK_INT >= 23) {
                // The activity is notified before the system request is made.
                if (activity instanceof PermissionRequestCallback) {
                    ((PermissionRequestCallback) activity).onPermissionRequest(requestCode);
                }
                activity.requestPermissions(permissions, requestCode);
            } else if (activity instanceof RequestPermissionsResultCallback) {
                // Posting keeps the result asynchronous, as it is on newer APIs.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        int[] grantResults = new int[permissions.length];
                        PackageManager packageManager = activity.getPackageManager();
                        String packageName = activity.getPackageName();
                        int permissionCount = permissions.length;
                        for (int i = 0; i < permissionCount; i++) {
                            // Each entry is PERMISSION_GRANTED or PERMISSION_DENIED for the
                            // permission at the same index.
                            grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                        }
                        ((RequestPermissionsResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                });
            }
        }
    }
}
