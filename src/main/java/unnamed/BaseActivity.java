package unnamed;

import android.app.Activity;

/**
 * Common base of the app's screens that need no more than a plain Activity.
 */
public class BaseActivity extends Activity {
}
