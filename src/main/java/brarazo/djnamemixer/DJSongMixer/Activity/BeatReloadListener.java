/*
 * Swaps a deck's player for a looping one built from its selected beat sound, keeps the deck's
 * volume, resumes playback if the deck was playing, then closes the dialog.
 */
package brarazo.djnamemixer.DJSongMixer.Activity;

import android.content.DialogInterface;
import android.media.MediaPlayer;

class BeatReloadListener implements DialogInterface.OnClickListener {
    int deck;
    DJMixerActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Read before release, since a released player can no longer be queried.
        boolean isPlaying = DJMixerActivity.deckPlayers[deck].isPlaying();
        DJMixerActivity.deckPlayers[deck].release();
        DJMixerActivity.deckPlayers[deck] = MediaPlayer.create(activity, activity.beatSoundIds[activity.beatIndexes[deck]]);
        DJMixerActivity.deckPlayers[deck].setLooping(true);
        activity.refreshDeckVolume(deck);
        if (isPlaying) {
            DJMixerActivity.deckPlayers[deck].start();
        }
        dialog.cancel();
    }
}
