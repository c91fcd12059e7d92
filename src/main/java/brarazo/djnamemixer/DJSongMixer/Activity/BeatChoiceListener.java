/*
 * Stores a dialog pick as the beat index for one deck of the mixer activity.
 */
package brarazo.djnamemixer.DJSongMixer.Activity;

import android.content.DialogInterface;

class BeatChoiceListener implements DialogInterface.OnClickListener {
    DJMixerActivity activity;
    int deck;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (deck == 0) {
            activity.beatIndexes[deck] = which;
        } else {
            // With two beat sounds, deck 1 picking 0 gets index 1.
            activity.beatIndexes[deck] = activity.beatSoundIds.length / 2 + which;
        }
    }
}
