/*
 * Robolectric checks of the app's small helpers. Preferences keeps strings in the shared
 * preferences file named AppConstants.appName, PermissionUtils reports a request to the calling
 * activity and passes it to the system, and TimeFormatter turns milliseconds into clock text,
 * percentages and seek positions.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
    public static class AskingActivity extends Activity implements PermissionUtils.PermissionRequestCallback {
        /**
         * Starts at -1, so a callback that is never told fails the request-code check.
         */
        int told = -1;

        @Override
        public void onPermissionRequest(int requestCode) {
            told = requestCode;
        }
    }

    /** A stored string reads back, lives in the file named by the app's name, and a missing key gives "". */
    @Test
    public void preferencesKeepStringsInAppNamedFile() {
        Context app = RuntimeEnvironment.getApplication();
        Preferences.getInstance(app).putString("name", "Dj Ravi");
        assertEquals("Dj Ravi", Preferences.getInstance(app).getString("name"));
        // Reading the file directly, past Preferences, proves where the value is kept.
        assertEquals("Dj Ravi", app.getSharedPreferences(AppConstants.appName, Context.MODE_PRIVATE).getString("name", null));
        assertEquals("", Preferences.getInstance(app).getString("missing"));
    }

    /** A storage request tells the callback activity its code and asks the system; finishActivity finishes it. */
    @Test
    public void permissionRequestTellsCallbackAndAsksSystem() {
        AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.requestPermissions(activity, storage, 1);
        assertEquals(1, activity.told);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(storage, asked.requestedPermissions);
        PermissionUtils.finishActivity(activity);
        assertTrue(activity.isFinishing());
    }

    /** Durations as m:ss and h:m:ss, progress percent and seek position in whole seconds. */
    @Test
    public void timeFormatterFormatsAndConverts() {
        TimeFormatter formatter = new TimeFormatter();
        // 3725000 ms is 3725 s, or 1 h 2 min 5 s; hours and minutes stay unpadded while seconds
        // get two digits.
        assertEquals("1:2:05", formatter.formatDuration(3725000));
        assertEquals("1:05", formatter.formatDuration(65000));
        // 754999 ms gives 754 s, which is 12:34, so the part-second is dropped rather than rounded
        // up.
        assertEquals("12:34", formatter.formatDuration(754999));
        // Both values are cut to whole seconds first: 1999 ms becomes 1 s and 10000 ms becomes 10
        // s, and 1 of 10 is 10 percent.
        assertEquals(10, formatter.getProgressPercent(1999, 10000));
        // 10500 ms becomes 10 s, 33 percent of that is 3.3 s, cut to 3 s, which is 3000 ms.
        assertEquals(3000, formatter.getSeekPosition(33, 10500));
    }
}
