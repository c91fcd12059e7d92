/*
 * Drives the app's start path in Robolectric. The package's launch intent must name the splash
 * activity, whose screen shows the app name and a Start button. Clicking Start must open the home
 * MainActivity and finish the splash, and Back on home must start the splash again.
 */
package brarazo.djnamemixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsNameAndStartOpensHomeWhoseBackReturns() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("brarazo.djnamemixer");
        assertEquals(brarazo.djnamemixer.Splash.Splesh.MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(brarazo.djnamemixer.Splash.Splesh.MainActivity.class, launch).setup().get();
        // The layout set as the content view is child 0 of android.R.id.content; the test relies
        // on the title being its child 0 and the button its child 1.
        ViewGroup screen = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(AppConstants.appName, ((TextView) screen.getChildAt(0)).getText().toString());
        Button start = (Button) screen.getChildAt(1);
        assertEquals("Start", start.getText().toString());
        start.performClick();
        // Robolectric records started intents instead of launching them, and this takes the one
        // the click produced.
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity homeScreen = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Back is judged by the intent it starts. Were none started, getNextStartedActivity would
        // give null and the chained call below would throw.
        homeScreen.onBackPressed();
        assertEquals(brarazo.djnamemixer.Splash.Splesh.MainActivity.class.getName(),
                shadowOf(homeScreen).getNextStartedActivity().getComponent().getClassName());
    }
}
