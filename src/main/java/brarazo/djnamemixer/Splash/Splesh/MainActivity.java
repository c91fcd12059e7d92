package brarazo.djnamemixer.Splash.Splesh;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import brarazo.djnamemixer.R;

/**
 * Start screen and launcher: the app's name and a Start button that opens home. It also holds the
 * flags that home and the DJ mixer set.
 */
public class MainActivity extends Activity {
    /** Home shows the Facebook interstitial while this holds; its dismissal clears it. */
    public static boolean showFacebookAd = true;
    /** Set when a screen leads back to home. */
    public static boolean isReturning = false;
    /** Set when the DJ mixer leads back to home. */
    public static boolean returningFromDJMixer = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(R.string.app_name);
        title.setTextSize(32);
        title.setGravity(Gravity.CENTER);
        layout.addView(title);
        Button start = new Button(this);
        start.setText("Start");
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, brarazo.djnamemixer.MainActivity.class));
                finish();
            }
        });
        layout.addView(start);
        setContentView(layout);
    }
}
