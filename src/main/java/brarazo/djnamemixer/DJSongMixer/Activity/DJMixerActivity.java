/*
 * Runs a two-deck mixer screen: two looping deck players, six looping loop pads, sound pools for
 * scratch and effect sounds, and seek bars for a crossfader and a level per deck. initialize
 * builds the players and makes this activity the listener for the pads, buttons and seek bars, and
 * onTouch routes presses to play, stop, load, scratch, sync and loop toggles. Deck 0 plays at (1 -
 * crossfade) × level A and deck 1 at crossfade × level B. Song loading and the equalizer open
 * other screens for a result, and awaitingResult keeps onPause from pausing playback meanwhile.
 */
package brarazo.djnamemixer.DJSongMixer.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;

import java.io.IOException;
import java.util.Arrays;

import com.pheelicks.visualizer.renderer.LineRenderer;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;
import unnamed.BaseActivity;

import brarazo.djnamemixer.R;
import brarazo.djnamemixer.Splash.Splesh.MainActivity;

public class DJMixerActivity extends BaseActivity implements SoundPool.OnLoadCompleteListener,
        View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    /**
     * View ids of the two record images, indexed by deck; initialize copies the found views into
     * recordViews.
     */
    final int[] recordIds = new int[]{R.id.iv_record1, R.id.iv_record2};
    /**
     * Effect sound resources; initialize builds fxPlayer from the first entry.
     */
    final int[] fxSoundIds = new int[]{R.raw.fx1, R.raw.fx3, R.raw.fx8, R.raw.fx9, R.raw.fx11,
            R.raw.fx12, R.raw.fx13};
    /**
     * Loop pad view ids; index i lines up with loopViews, loopPlayers and loopSoundIds, and
     * onTouch finds a pad by matching the touched view's id against this array.
     */
    final int[] loopIds = new int[]{R.id.iv_loop1, R.id.iv_loop2, R.id.iv_loop3, R.id.iv_loop4,
            R.id.iv_loop5, R.id.iv_loop6};
    private final String logTag = "myLogs";
    /**
     * One looping sound per loop pad, in the same order as loopIds.
     */
    final int[] loopSoundIds = new int[]{R.raw.loop10, R.raw.loop11, R.raw.loop12, R.raw.loop7,
            R.raw.loop8, R.raw.loop9};
    /**
     * Static prefix put before the "audioSessionId" extra key handed to the equalizer screen.
     */
    public static String extraKeyPrefix;

    AudioManager audioManager;
    MediaPlayer fxPlayer;
    int scratchSoundA, scratchSoundB, fxSoundId;
    Animation rotateAnimationA, rotateAnimationB;
    SeekBar crossfadeSeekBar, levelASeekBar, levelBSeekBar;
    String[] fxNames;
    String[] musicNames;
    /**
     * maxVolume is the music stream's maximum and serves as the level seek bar range and as the
     * divisor that turns a level into a 0 to 1 factor; scaledMaxVolume is 2 × maxVolume + 1, so 15
     * gives 31.
     */
    int maxVolume, scaledMaxVolume;
    private String selectedUrl;
    int recordIndex = 0;
    /**
     * Per-deck index into beatSoundIds, written by BeatChoiceListener and read by
     * BeatReloadListener when a deck's beat is rebuilt.
     */
    int[] beatIndexes = new int[2];
    ImageView playButtonA, playButtonB;
    ImageView stopButtonA, stopButtonB;
    ImageView[] deckImages = new ImageView[2];
    ImageView[] recordViews = new ImageView[2];
    /**
     * True while the song list or the equalizer screen was opened for a result; onPause leaves
     * playback running while it is set, and onActivityResult clears it.
     */
    boolean awaitingResult = false;
    /**
     * Deck that the next song pick loads into, set by chooseSong and read by onActivityResult.
     */
    int pendingDeck = 0;
    boolean flagZ = true;
    boolean flagA = true;
    ImageView[] loopViews = new ImageView[6];
    /**
     * Attached to deck 0's audio session only to read its band count in initialize, and released
     * in onDestroy.
     */
    private Equalizer mEqualizer;
    int bandCount;

    ImageView syncButton;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(brarazo.djnamemixer.R.layout.activity_djmixer);
        eqAButton = (ImageView) findViewById(brarazo.djnamemixer.R.id.btn_eqA);
        // initialize fills loadButtonA, playButtonA, stopButtonA, levelASeekBar and syncButton,
        // which the walkthrough below points at, so it must run before the sequence is built.
        initialize();
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ShowcaseConfig config = new ShowcaseConfig();
        config.setDelay(500L);

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this,"sas");
        sequence.setConfig(config);
        sequence.addSequenceItem(loadButtonA,"Select Music from Playlist","GOT IT");
        sequence.addSequenceItem(playButtonA,"Play Song","GOT IT");
        sequence.addSequenceItem(stopButtonA,"Stop Song","GOT IT");
        sequence.addSequenceItem(eqAButton,"Adjust Volume","GOT IT");
        sequence.addSequenceItem(levelASeekBar,"Adjust Volume","GOT IT");
        sequence.addSequenceItem(syncButton,"Replay","GOT IT");
        sequence.start();


    }




    /**
     * Opens the equalizer screen for deck 0's audio session; setting awaitingResult first keeps
     * onPause from pausing the decks and loops while that screen is in front.
     */
    public void eqA(View view){
        Intent intent = new Intent(this,EqualizerViewActivity.class);
        intent.putExtra(extraKeyPrefix + "audioSessionId", deckPlayers[0].getAudioSessionId());
        awaitingResult = true;
        Log.d(logTag, "id = " + deckPlayers[0].getAudioSessionId());
        startActivityForResult(intent,1);
    }
    public void eqB(View view){
        Intent intent = new Intent(this,EqualizerViewActivity.class);
        intent.putExtra(extraKeyPrefix + "audioSessionId", deckPlayers[1].getAudioSessionId());
        awaitingResult = true;
        Log.d(logTag, "id = " + deckPlayers[1].getAudioSessionId());
        startActivityForResult(intent,1);
    }



    /**
     * Releases every deck, effect and loop player and nulls its slot; null slots are skipped, so
     * it works on a first start and again in onDestroy. A release that throws is logged and its
     * slot keeps the old reference.
     */
    private void releaseAllPlayers() {
        for (int i = 0; i < deckPlayers.length; i++) {
            if (deckPlayers[i] != null) {
                try {
                    deckPlayers[i].release();
                    deckPlayers[i] = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (fxPlayer != null) {
            try {
                fxPlayer.release();
                fxPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < loopPlayers.length; i++) {
            if (loopPlayers[i] != null) {
                try {
                    loopPlayers[i].release();
                    loopPlayers[i] = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("WrongConstant")
    public void initialize() {
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // deckPlayers and loopPlayers are static, so players left by an earlier instance of this
        // activity are released before new ones take their slots.
        releaseAllPlayers();

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Each pool holds at most one stream, so a new scratch on the same record cuts off the one
        // still sounding.
        scratchPoolA = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        scratchPoolA.setOnLoadCompleteListener(this);
        scratchPoolB = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        scratchPoolB.setOnLoadCompleteListener(this);
        fxPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        fxPool.setOnLoadCompleteListener(this);
        fxSoundId = fxPool.load(this, R.raw.fx1, 1);
        // The sample ids returned here are what onTouch passes to play; loading finishes in the
        // background and onLoadComplete takes no action on it.
        scratchSoundA = scratchPoolA.load(this, R.raw.scratch3, 1);
        scratchSoundB = scratchPoolB.load(this, R.raw.scratch4, 1);
        rotateAnimationA = AnimationUtils.loadAnimation(this, R.anim.rotate);
        rotateAnimationB = AnimationUtils.loadAnimation(this, R.anim.rotate);

        fxPlayer = MediaPlayer.create(this, fxSoundIds[0]);
        fxNames = getResources().getStringArray(R.array.fx_array);
        musicNames = getResources().getStringArray(R.array.music_array);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        scaledMaxVolume = 2 * maxVolume + 1;

        // Clears resume flags a previous instance may have left in the static array, so onResume
        // does not restart loops on a freshly built screen.
        Arrays.fill(loopResumePending, false);
        for (int i = 0; i < deckPlayers.length; i++) {
            // Deck i starts on beatSoundIds[i], looping, so play works before any song is loaded.
            deckPlayers[i] = MediaPlayer.create(this, beatSoundIds[i]);
            deckPlayers[i].setAudioStreamType(AudioManager.STREAM_MUSIC);
            deckPlayers[i].setLooping(true);
        }

        for (int i = 0; i < loopPlayers.length; i++) {
            loopPlayers[i] = MediaPlayer.create(this, loopSoundIds[i]);
            loopPlayers[i].setAudioStreamType(AudioManager.STREAM_MUSIC);
            loopPlayers[i].setLooping(true);
        }

        // Priority 0 on deck 0's session; it only supplies the band count tested next.
        mEqualizer = new Equalizer(0,deckPlayers[0].getAudioSessionId());
        bandCount = mEqualizer.getNumberOfBands();
        Log.d(logTag, "mn " + bandCount);

        // Hide the equalizer buttons unless the device offers five bands
        if (bandCount !=5){
            eqBButton = (ImageView) findViewById(brarazo.djnamemixer.R.id.btn_eqB);
            findViewById(brarazo.djnamemixer.R.id.btn_eqA).setVisibility(View.INVISIBLE);
            eqBButton.setVisibility(View.INVISIBLE);
        }

        for (int i = 0; i < loopViews.length; i++) {
            loopViews[i] = (ImageView) findViewById(loopIds[i]);
            loopViews[i].setOnTouchListener(this);
        }

        loadButtonA = (ImageView) findViewById(R.id.iv_loadA);
        loadButtonB = (ImageView) findViewById(R.id.iv_loadB);
        playButtonA = (ImageView) findViewById(R.id.iv_playA);
        playButtonB = (ImageView) findViewById(R.id.iv_playB);
        stopButtonA = (ImageView) findViewById(R.id.iv_stopA);
        stopButtonB = (ImageView) findViewById(R.id.iv_stopB);
        record1Image = (ImageView) findViewById(R.id.iv_record1);
        record2Image = (ImageView) findViewById(R.id.iv_record2);
        syncButton = (ImageView) findViewById(R.id.btn_sync);
        loadButtonA.setOnTouchListener(this);
        loadButtonB.setOnTouchListener(this);
        playButtonA.setOnTouchListener(this);
        playButtonB.setOnTouchListener(this);
        stopButtonA.setOnTouchListener(this);
        stopButtonB.setOnTouchListener(this);
        record1Image.setOnTouchListener(this);
        record2Image.setOnTouchListener(this);
        syncButton.setOnTouchListener(this);
        crossfadeSeekBar = (SeekBar) findViewById(R.id.sb_AB_volume);
        levelASeekBar = (SeekBar) findViewById(R.id.sb_levelA_volume);
        levelBSeekBar = (SeekBar) findViewById(R.id.sb_levelB_volume);
        // Level bars run from 0 to maxVolume and start at 85 percent: with a maximum of 15 that is
        // (int) 12.75 = 12.
        levelASeekBar.setMax(maxVolume);
        levelBSeekBar.setMax(maxVolume);
        // The crossfader runs 0 to 100 and starts centred, so at 50 both decks get half of their
        // level.
        crossfadeSeekBar.setMax(100);
        crossfadeSeekBar.setProgress(50);
        levelASeekBar.setProgress((int) (0.85f * maxVolume));
        levelBSeekBar.setProgress((int) (0.85f * maxVolume));

        // Listeners are attached only after the starting values are set, so those setProgress
        // calls change no volume; the refreshDeckVolume calls below apply them once.
        crossfadeSeekBar.setOnSeekBarChangeListener(this);
        levelASeekBar.setOnSeekBarChangeListener(this);
        levelBSeekBar.setOnSeekBarChangeListener(this);
        // Example: level 12 of 15 at crossfade 50 gives each deck 0.5 × 0.8 = 0.4.
        refreshDeckVolume(0);
        refreshDeckVolume(1);
        // Cleared for the same reason as loopResumePending above.
        Arrays.fill(deckResumePending, false);
        for (int i = 0; i < recordViews.length; ++i) {
            recordViews[i] = (ImageView) findViewById(recordIds[i]);
        }
    }

    /**
     * Routes every progress change, including ones not made by the user, to the matching volume
     * update by seek bar id.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_AB_volume:
                applyCrossfade(progress);
                break;
            case R.id.sb_levelA_volume:
                setDeckVolume(progress, 0);
                break;
            case R.id.sb_levelB_volume:
                setDeckVolume(progress, 1);
                break;
        }
    }

    /**
     * Applies the crossfader to both decks. A playing deck is paused, given its new volume and
     * restarted; a stopped deck just gets the volume. Example: with progress 25 and level A at its
     * maximum, deck A is set to 0.75. Both levels are read over maxVolume, as in refreshDeckVolume
     * and setDeckVolume.
     */
    private void applyCrossfade(int progress) {
        float levelA = (float) levelASeekBar.getProgress() / maxVolume;
        float levelB = (float) levelBSeekBar.getProgress() / maxVolume;
        // Progress 0 gives deck 0 its full level and mutes deck 1; progress 100 does the reverse.
        float crossfade = progress / 100f;

        for (int i = 0; i < deckPlayers.length; i++) {
            if (!deckPlayers[i].isPlaying()) {
                switch (i) {
                    case 0:
                        deckPlayers[i].setVolume((1 - crossfade) * levelA, (1 - crossfade) * levelA);
                        break;
                    case 1:
                        deckPlayers[i].setVolume(crossfade * levelB, crossfade * levelB);
                        break;
                }
                continue;
            }
            deckPlayers[i].pause();
            switch (i) {
                case 0:
                    deckPlayers[i].setVolume((1 - crossfade) * levelA, (1 - crossfade) * levelA);
                    break;
                case 1:
                    deckPlayers[i].setVolume(crossfade * levelB, crossfade * levelB);
                    break;
            }
            deckPlayers[i].start();
        }
    }

    /**
     * Sets one deck's volume from a new level on the 0 to maxVolume scale and the current
     * crossfader, the same formula as refreshDeckVolume but with the passed value in place of the
     * seek bar reading. Example: value 10, maxVolume 20 and crossfader 30 give deck 0 10 × 0.7 /
     * 20 = 0.35 and deck 1 10 × 0.3 / 20 = 0.15.
     */
    private void setDeckVolume(int value, int deckIndex) {
        float crossfade = crossfadeSeekBar.getProgress() / 100f;
        if (deckPlayers[deckIndex].isPlaying()) {
            // A playing deck is paused around setVolume and restarted, as in applyCrossfade; a
            // stopped deck only takes the new volume.
            deckPlayers[deckIndex].pause();
            switch (deckIndex) {
                case 0:
                    deckPlayers[deckIndex].setVolume(value * (1 - crossfade)
                            / maxVolume, value * (1 - crossfade) / maxVolume);
                    break;
                case 1:
                    deckPlayers[deckIndex].setVolume(value * crossfade / maxVolume,
                            value * crossfade / maxVolume);
                    break;
            }
            deckPlayers[deckIndex].start();
        } else {
            switch (deckIndex) {
                case 0:
                    deckPlayers[deckIndex].setVolume(value * (1 - crossfade)
                            / maxVolume, value * (1 - crossfade) / maxVolume);
                    break;
                case 1:
                    deckPlayers[deckIndex].setVolume(value * crossfade / maxVolume,
                            value * crossfade / maxVolume);
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    ImageView loadButtonA,loadButtonB ;
    ImageView eqAButton,eqBButton;
    ImageView record1Image, record2Image;
    SoundPool scratchPoolA, scratchPoolB, fxPool;
    final int[] themeDrawableIds = new int[] { R.drawable.vinyl,
            R.drawable.circle_1, R.drawable.back_1 };
    /**
     * Per loop pad, set when onPause pauses a playing loop and cleared when onResume restarts it;
     * static, so shared by every instance of the activity.
     */
    static boolean[] loopResumePending = new boolean[6];


    /**
     * Acts only on ACTION_DOWN and returns false, so the touch is never reported as consumed.
     */
    @Override
    public boolean onTouch(View v, android.view.MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Loop pads: a press on a silent pad starts it and shows the pause icon; a press on a
            // playing pad pauses it, rewinds it to 0 and shows the off icon, so the next press
            // starts the loop from its top.
            for (int i = 0; i < loopIds.length; i++) {
                if (v.getId() == loopIds[i]) {
                    if (!loopPlayers[i].isPlaying()) {
                        loopViews[i].setImageResource(brarazo.djnamemixer.R.drawable.pause_1);
                        if (!loopPlayers[i].isPlaying()) {
                            loopPlayers[i].start();
                        }
                    } else {
                        loopViews[i].setImageResource(brarazo.djnamemixer.R.drawable.btn_loop_off);
                        if (loopPlayers[i].isPlaying()) {
                            loopPlayers[i].pause();
                            loopPlayers[i].seekTo(0);
                        }
                    }
                }
            }
            switch (v.getId()) {
                // A scratch sounds only while that record's deck is playing.
                case R.id.iv_record1:
                    if(deckPlayers[0].isPlaying()){
                        scratchPoolA.play(scratchSoundA, 1, 1, 0, 0, 1);
                    }
                    break;
                case R.id.iv_record2:
                    if(deckPlayers[1].isPlaying()){
                        scratchPoolB.play(scratchSoundB, 1, 1, 0, 0, 1);
                    }
                    break;
                case R.id.iv_loadA:
                    chooseSong(0);
                    break;
                case R.id.iv_loadB:
                    chooseSong(1);
                    break;
                case R.id.iv_playA:
                    toggleDeck(R.id.iv_playA, 0);
                    break;
                case R.id.iv_playB:
                    toggleDeck(R.id.iv_playB, 1);
                    break;
                case R.id.iv_stopA:
                    stopDeck(R.id.iv_playA, 0);
                    break;
                case R.id.iv_stopB:
                    stopDeck(R.id.iv_playB, 1);
                    break;
                case R.id.btn_sync:
                    syncPlayers();
                    break;
            }
        }
        return false;
    }

    // Restarts every playing deck and loop from the beginning
    private void syncPlayers() {
        boolean[] pausedDeckPlayers = new boolean[2];
        boolean[] pausedLoopPlayers = new boolean[6];
        Arrays.fill(pausedLoopPlayers, false);
        for (int i = 0; i < deckPlayers.length; i++) {
            if (deckPlayers[i].isPlaying()) {
                deckPlayers[i].pause();
                deckPlayers[i].seekTo(0);
                pausedDeckPlayers[i] = true;
            }
        }
        for (int i = 0; i < loopPlayers.length; i++) {
            if (loopPlayers[i].isPlaying()) {
                loopPlayers[i].pause();
                loopPlayers[i].seekTo(0);
                pausedLoopPlayers[i] = true;
            }
        }
        // Restarts begin only after every player has been paused and rewound, loops before decks,
        // so none runs ahead while the others are still being stopped.
        for (int i = 0; i < loopPlayers.length; i++) {
            if (pausedLoopPlayers[i]) {
                loopPlayers[i].start();
            }
        }
        for (int i = 0; i < deckPlayers.length; i++) {
            if (pausedDeckPlayers[i]) {
                deckPlayers[i].start();
            }
        }
    }

    /**
     * Pauses and rewinds a playing deck, resets its play icon and stops its record spin; a deck
     * that is already paused is left at its current position, not rewound.
     */
    private void stopDeck(int playButtonId, int deckIndex) {
        ImageView playButton = (ImageView) findViewById(playButtonId);
        if (deckPlayers[deckIndex].isPlaying()) {
            deckPlayers[deckIndex].pause();
            deckPlayers[deckIndex].seekTo(0);
            playButton.setImageResource(brarazo.djnamemixer.R.drawable.play_1);
            switch (deckIndex) {
                case 0:
                    rotateAnimationA.cancel();
                    break;
                case 1:
                    rotateAnimationB.cancel();
                    break;
            }
        }

    }

    /**
     * Play and pause toggle for one deck: pausing keeps the position, and starting swaps in the
     * pause icon and spins that deck's record.
     */
    private void toggleDeck(int playButtonId, int deckIndex) {
        ImageView playButton = (ImageView) findViewById(playButtonId);
        if (deckPlayers[deckIndex].isPlaying()) {
            deckPlayers[deckIndex].pause();
            playButton.setImageResource(brarazo.djnamemixer.R.drawable.play_1);
            switch (deckIndex) {
                case 0:
                    rotateAnimationA.cancel();
                    break;
                case 1:
                    rotateAnimationB.cancel();
                    break;
            }
        } else {
            deckPlayers[deckIndex].start();
            playButton.setImageResource(brarazo.djnamemixer.R.drawable.pause_1);
            switch (deckIndex) {
                case 0:
                    record1Image.startAnimation(rotateAnimationA);
                    break;
                case 1:
                    record2Image.startAnimation(rotateAnimationB);
                    break;
            }
        }
    }

    /**
     * Sets the static flag on the imported splash-package MainActivity, then starts the top-level
     * MainActivity, a different class, and closes this screen.
     */
    @Override
    public void onBackPressed() {
        MainActivity.returningFromDJMixer = true;
        Intent i = new Intent(DJMixerActivity.this,brarazo.djnamemixer.MainActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Pauses each playing deck and loop and flags it for onResume; while awaitingResult is set
     * both loops skip every player, so music keeps playing under the song list or equalizer
     * screen.
     */
    @Override
    public void onPause() {
        for (int i = 0; i < deckPlayers.length; i++) {
            if (awaitingResult) {
                continue;
            }
            if (deckPlayers[i].isPlaying()) {
                deckPlayers[i].pause();
                deckResumePending[i] = true;
            }
        }
        for (int i = 0; i < loopPlayers.length; i++) {
            if (awaitingResult) {
                continue;
            }
            if (loopPlayers[i].isPlaying()) {
                loopPlayers[i].pause();
                loopResumePending[i] = true;
            }
        }
        super.onPause();
    }

    /**
     * Restarts only the players flagged by onPause and clears each flag, so a player that was
     * already paused before the screen left stays paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        for (int i = 0; i < deckPlayers.length; i++) {
            if (deckResumePending[i]) {
                deckPlayers[i].start();
                deckResumePending[i] = false;
            }
        }
        for (int i = 0; i < loopPlayers.length; i++) {
            if (loopResumePending[i]) {
                loopPlayers[i].start();
                loopResumePending[i] = false;
            }
        }

    }

    static boolean[] deckResumePending = new boolean[2];

    @Override
    public void onDestroy() {
        // Players, sound pools and the equalizer are released before super.onDestroy().
        releaseAllPlayers();
        // The sound pools and the equalizer fall outside releaseAllPlayers, so they are released
        // here one by one.
        scratchPoolA.release();
        scratchPoolB.release();
        fxPool.release();
        mEqualizer.release();
        super.onDestroy();
    }

    /**
     * Opens the song list for a result and records the target deck; pendingDeck is read only in
     * onActivityResult, which runs later on the main thread, so setting it after the start call
     * still takes effect.
     */
    private void chooseSong(int deck) {
        awaitingResult = true;
        startActivityForResult(new Intent(this, brarazo.djnamemixer.mp3List.class), 1);
        pendingDeck = deck;
    }

    /**
     * Neither requestCode nor resultCode is checked: any non-null data intent, from the song list
     * or the equalizer screen, is taken as a song pick for pendingDeck using its "url" extra. A
     * null intent only clears awaitingResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            awaitingResult = false;
            return;
        }
        awaitingResult = false;
        selectedUrl = data.getStringExtra("url");
        // Read from the old player so the new song starts only if the deck was playing.
        boolean isPlaying = deckPlayers[pendingDeck].isPlaying();
        // The old player is kept until the new song is prepared; a song that fails leaves it on the deck.
        MediaPlayer oldPlayer = deckPlayers[pendingDeck];
        deckPlayers[pendingDeck] = new MediaPlayer();
        try {
            // Errors here are only logged; the player then stays idle, prepare below throws
            // IllegalStateException, and the old player is put back.
            deckPlayers[pendingDeck].setDataSource(selectedUrl);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        deckPlayers[pendingDeck].setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            deckPlayers[pendingDeck].prepare();

        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            deckPlayers[pendingDeck].release();
            deckPlayers[pendingDeck] = oldPlayer;
            return;
        }
        // Only after a successful prepare is the old player stopped and released.
        releasePlayer(oldPlayer);
        deckPlayers[pendingDeck].setLooping(true);
        refreshDeckVolume(pendingDeck);
        if (isPlaying) {
            deckPlayers[pendingDeck].start();
        }
    }

    /**
     * Stops and releases a player, ignoring null; a playing player first has looping turned off.
     * Any exception is logged, so the song swap continues.
     */
    private void releasePlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.setLooping(false);
                }
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reapplies a deck's volume from the current crossfader and level bars; initialize,
     * onActivityResult and BeatReloadListener call it after creating a deck player, since a new
     * MediaPlayer starts at full volume. Example: crossfader 80 and level B 10 of 20 give deck 1
     * 0.5 × 0.8 = 0.4.
     */
    final void refreshDeckVolume(int deckIndex) {
        float crossfade = crossfadeSeekBar.getProgress() / 100f;
        float levelA = (float) levelASeekBar.getProgress() / maxVolume;
        float levelB = (float) levelBSeekBar.getProgress() / maxVolume;
        if (deckPlayers[deckIndex].isPlaying()) {
            deckPlayers[deckIndex].pause();
            switch (deckIndex) {
                case 0:
                    deckPlayers[deckIndex].setVolume((1 - crossfade) * levelA, (1 - crossfade) * levelA);
                    break;
                case 1:
                    deckPlayers[deckIndex].setVolume(levelB * crossfade, levelB * crossfade);
                    break;
            }
            deckPlayers[deckIndex].start();
        } else {
            switch (deckIndex) {
                case 0:
                    deckPlayers[deckIndex].setVolume((1 - crossfade) * levelA, (1 - crossfade) * levelA);
                    break;
                case 1:
                    deckPlayers[deckIndex].setVolume(levelB * crossfade, levelB * crossfade);
                    break;
            }
        }
    }

    /**
     * Deck players, index 0 for deck A and 1 for deck B; static, so BeatReloadListener reaches
     * them through the class name and every instance shares them.
     */
    static MediaPlayer[] deckPlayers = new MediaPlayer[2];

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    }

    /**
     * Builds a 5-pixel translucent blue paint and a thin, mostly opaque white paint and hands both
     * to a new LineRenderer held in a local variable.
     */
    private void drawLine(int typeOfLine) {

        //set the paint for the line
        final Paint paint = new Paint();
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(88, 0, 128, 255));

        final Paint paintFx = new Paint();
        paintFx.setStrokeWidth(0.1f);
        paintFx.setAntiAlias(true);
        paintFx.setColor(Color.argb(188, 255, 255, 255));

        LineRenderer lineRenderer = new LineRenderer(paint, paintFx, true);


    }

    public void linePressed(View view) {
        drawLine(1);
        drawLine(2);
    }

    /**
     * Six loop players, one per pad and index-aligned with loopIds; static, so shared across
     * instances and emptied by releaseAllPlayers.
     */
    static MediaPlayer[] loopPlayers = new MediaPlayer[6];
    /**
     * Positive button finishes the activity, negative cancels the dialog; other buttons do
     * nothing.
     */
    DialogInterface.OnClickListener exitDialogListener = new ExitDialogListener();
    private Dialog dialog;
    /**
     * Default beat per deck; BeatChoiceListener offsets deck 1 picks by half the length, here 1.
     */
    int[] beatSoundIds = new int[] { R.raw.record1_beat, R.raw.record2_beat };

    /**
     * Dismisses the dialog held by its activity field, which must be set before a click arrives.
     */
    class DismissDialogListener implements View.OnClickListener {
        DJMixerActivity activity;

        @Override
        public void onClick(View view) {
            activity.dialog.dismiss();
        }
    }

    class ExitDialogListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    finish();
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.cancel();
                    break;
            }

        }

    }

    /**
     * Cancels the dialog on any button.
     */
    class CancelDialogListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();

        }

    }

    /**
     * Opens the top-level MainActivity and finishes the activity stored in its field, which must
     * be set before a click.
     */
    class ReturnToMainListener implements View.OnClickListener {
        DJMixerActivity activity;
        @Override
        public void onClick(View view) {
            activity.startActivity(new Intent(activity, brarazo.djnamemixer.MainActivity.class));
            activity.finish();
        }
    }

}
