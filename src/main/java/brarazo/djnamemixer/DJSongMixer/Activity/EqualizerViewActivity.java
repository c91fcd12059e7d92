/*
 * Builds a vertical column of SeekBars in code, one per band of an Equalizer attached to the audio
 * session id passed in the intent. Each bar's position is written back as that band's level,
 * shifted by the range minimum. The single Equalizer is created in onCreate, shared by every bar's
 * listener and released in onDestroy.
 */
package brarazo.djnamemixer.DJSongMixer.Activity;

import android.app.Activity;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * One bar per band of an equalizer on the audio session DJMixerActivity hands over; moving a bar
 * sets that band's level. Back closes it and hands nothing back.
 */
public class EqualizerViewActivity extends Activity {
    /**
     * Every bar listener writes through this one instance, so it must exist before any bar is
     * added.
     */
    private Equalizer equalizer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields session 0, which the Equalizer constructor takes as the global
        // output mix rather than one player.
        int sessionId = getIntent().getIntExtra(DJMixerActivity.extraKeyPrefix + "audioSessionId", 0);
        equalizer = new Equalizer(0, sessionId);
        equalizer.setEnabled(true);
        // Bars start at 0, so levels are shifted by minLevel. With a range of -1500..1500 a bar
        // gets max 3000, and position 2000 sets level 500.
        final short minLevel = equalizer.getBandLevelRange()[0];
        short maxLevel = equalizer.getBandLevelRange()[1];

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (short band = 0; band < equalizer.getNumberOfBands(); band++) {
            final short bandIndex = band;
            SeekBar bar = new SeekBar(this);
            bar.setMax(maxLevel - minLevel);
            // Starting each bar at the band's current level means opening the screen changes no
            // level.
            bar.setProgress(equalizer.getBandLevel(band) - minLevel);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // This runs for programmatic setProgress as well as drags, since fromUser is
                    // not checked. The short cast fits because progress never exceeds maxLevel -
                    // minLevel.
                    equalizer.setBandLevel(bandIndex, (short) (progress + minLevel));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        equalizer.release();
        super.onDestroy();
    }
}
