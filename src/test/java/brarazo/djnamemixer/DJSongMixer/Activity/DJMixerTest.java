/*
 * Robolectric tests of the DJ mixer screen and the equalizer screen it starts. They run against a
 * shadowed Equalizer whose band count is set per test and whose level range is fixed at
 * -1500..1500. The tests read DJMixerActivity's fields and its static deckPlayers and loopPlayers
 * arrays directly. They touch views by dispatching ACTION_DOWN and idling the main looper, and
 * advance simulated time with wait. Before each test the phone is prepared and the band count
 * reset to five; the equalizer test lowers it to three to hide the buttons.
 */
package brarazo.djnamemixer.DJSongMixer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.ForType;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Optional;

import brarazo.djnamemixer.Phone;
import brarazo.djnamemixer.R;
import brarazo.djnamemixer.mp3List;

/**
 * PhoneEqualizer applies to every test here; songPickedFromListLoadsIntoDeck adds PhoneCursors on
 * top.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DJMixerTest.PhoneEqualizer.class)
public class DJMixerTest {
    /** The phone's equalizer: a band count and a level range of -15..15 dB. */
    @Implements(Equalizer.class)
    public static class PhoneEqualizer extends ShadowEqualizer {
        static short bands;
        static int session;
        /**
         * bands is read at each parameter query, and session and last record the most recent
         * Equalizer constructed. That lets a test reach the instance EqualizerViewActivity
         * created.
         */
        static Equalizer last;
        @RealObject
        Equalizer real;

        @Implementation
        protected void __constructor__(int priority, int audioSession) {
            session = audioSession;
            last = real;
            // After recording, the real constructor still runs, so the shadow's parameter handling
            // applies to this instance.
            Shadow.invokeConstructor(Equalizer.class, real, ClassParameter.from(int.class, priority), ClassParameter.from(int.class, audioSession));
        }

        @Override
        protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
            // The key holds the parameter id as a native-order int at offset 0. duplicate leaves
            // the caller's buffer position and order untouched.
            int param = key.duplicate().order(ByteOrder.nativeOrder()).getInt(0);
            if (param == Equalizer.PARAM_NUM_BANDS) {
                return Optional.of(shorts(bands));
            }
            if (param == Equalizer.PARAM_LEVEL_RANGE) {
                // -1500..1500 millibels is -15..15 dB, which EqualizerViewActivity turns into bars
                // of max 3000.
                return Optional.of(shorts((short) -1500, (short) 1500));
            }
            // Every band reports level 0, so a fresh bar sits at 1500, the middle.
            return param == Equalizer.PARAM_BAND_LEVEL ? Optional.of(shorts((short) 0)) : super.getDefaultParameter(key);
        }

        private static ByteBuffer shorts(short... values) {
            // Native order matches how the key was read, and rewinding makes the reader start at
            // the first short.
            ByteBuffer buffer = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
            for (short value : values) {
                buffer.putShort(value);
            }
            return (ByteBuffer) buffer.rewind();
        }
    }

    /** The phone manages an activity's cursors: it deactivates them at stop and requeries them at restart. */
    @Implements(Activity.class)
    public static class PhoneCursors extends ShadowActivity {
        @RealObject
        Activity real;

        @Implementation
        protected void startManagingCursor(Cursor cursor) {
            // A direct reflector runs the framework's own startManagingCursor instead of the
            // shadowed method. That is what gives managed cursors their stop and restart handling.
            reflector(PhoneActivity.class, real).startManagingCursor(cursor);
        }
    }

    /**
     * direct = true makes calls through this interface reach the real method body, not a shadow of
     * it.
     */
    @ForType(value = Activity.class, direct = true)
    interface PhoneActivity {
        void startManagingCursor(Cursor cursor);
    }

    @Before
    public void phone() {
        Phone.decoder();
        // bands is static and the equalizer test lowers it, so every test starts again from five.
        PhoneEqualizer.bands = 5;
    }

    private static DJMixerActivity open() {
        return Robolectric.buildActivity(DJMixerActivity.class).setup().get();
    }

    private static void touch(View view) {
        // A single ACTION_DOWN at 0,0 with no UP drives the mixer's touch listeners; the idle then
        // runs whatever they post.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wait(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int image(Activity a, int id) {
        // Returns the drawable resource the ImageView was last given, used to check the play and
        // pause icons.
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static float volume(int deck) {
        // Only the left channel volume is read.
        return shadowOf(DJMixerActivity.deckPlayers[deck]).getLeftVolume();
    }

    /** The six tour steps show one after another after 500 ms, and never again once done. */
    @Test
    public void firstOpenShowsTourStepsOnceOnly() {
        open();
        // Nothing shows right after setup; the first tour step appears only after 500 ms of
        // simulated time.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        wait(500);
        String[] steps = {"Select Music from Playlist", "Play Song", "Stop Song", "Adjust Volume", "Adjust Volume", "Replay"};
        for (int i = 0; i < steps.length; i++) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The shown-dialog count grows by one per step, so each step opens only after the
            // previous one is confirmed.
            assertEquals(i + 1, ShadowDialog.getShownDialogs().size());
            assertEquals(steps[i], shadowOf(dialog).getMessage().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A second mixer with 1000 ms passing adds no dialog, so the finished tour is remembered
        // beyond the first instance.
        open();
        wait(1000);
        assertEquals(6, ShadowDialog.getShownDialogs().size());
    }

    /** Play starts, spins and pauses in place; stop rewinds a playing deck only; scratch on a playing deck. */
    @Test
    public void deckPlaysPausesStopsAndScratches() {
        DJMixerActivity a = open();
        MediaPlayer deck = DJMixerActivity.deckPlayers[0];
        touch(a.record1Image);
        // Touching the record before play must not scratch; while playing, it plays R.raw.scratch3
        // through deck A's pool.
        assertFalse(shadowOf(a.scratchPoolA).wasResourcePlayed(R.raw.scratch3));
        touch(a.playButtonA);
        assertTrue(deck.isPlaying());
        assertSame(a.rotateAnimationA, a.record1Image.getAnimation());
        assertEquals(R.drawable.pause_1, image(a, R.id.iv_playA));
        touch(a.record1Image);
        assertTrue(shadowOf(a.scratchPoolA).wasResourcePlayed(R.raw.scratch3));
        wait(700);
        // 700 ms of simulated play moves the position at least that far, and pausing must keep it
        // exactly.
        int at = deck.getCurrentPosition();
        assertTrue(at >= 700);
        touch(a.playButtonA);
        assertFalse(deck.isPlaying());
        assertEquals(at, deck.getCurrentPosition());
        assertEquals(R.drawable.play_1, image(a, R.id.iv_playA));
        touch(a.stopButtonA);
        // Stop on a paused deck leaves the position alone; only stop while playing rewinds to 0
        // and restores the play icon.
        assertEquals(at, deck.getCurrentPosition());
        touch(a.playButtonA);
        wait(300);
        touch(a.stopButtonA);
        assertFalse(deck.isPlaying());
        assertEquals(0, deck.getCurrentPosition());
        assertEquals(R.drawable.play_1, image(a, R.id.iv_playA));
    }

    /** Crossfader and level bars set each deck's volume over maxVolume, also for a deck just loaded. */
    @Test
    public void crossfaderAndLevelsSetDeckVolumes() throws Exception {
        DJMixerActivity a = open();
        float max = a.maxVolume;
        // Both decks start at 0.5 times level 12 over maxVolume, so the crossfader starts at its
        // middle.
        assertEquals(0.5f * 12 / max, volume(0), 1e-4);
        assertEquals(0.5f * 12 / max, volume(1), 1e-4);
        touch(a.playButtonB);
        a.crossfadeSeekBar.setProgress(20);
        // Progress 20 gives deck A 0.8 and deck B 0.2, so A is (100 - progress) / 100 and B is
        // progress / 100. With level 6, A becomes 0.8 * 6 / maxVolume.
        assertEquals(0.8f * 12 / max, volume(0), 1e-4);
        assertEquals(0.2f * 12 / max, volume(1), 1e-4);
        a.levelASeekBar.setProgress(6);
        a.levelBSeekBar.setProgress(15);
        assertEquals(0.8f * 6 / max, volume(0), 1e-4);
        assertEquals(0.2f * 15 / max, volume(1), 1e-4);
        assertTrue(DJMixerActivity.deckPlayers[1].isPlaying());
        File song = Phone.mp3(new File(Environment.getExternalStorageDirectory(), "b.mp3"), "sine=frequency=330", 3);
        touch(a.loadButtonB);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("url", song.getPath()));
        assertEquals(DataSource.toDataSource(song.getPath()), shadowOf(DJMixerActivity.deckPlayers[1]).getDataSource());
        // A song loaded into deck B after the bars moved must get B's current 0.2 * 15 /
        // maxVolume, not the starting volume.
        assertEquals(0.2f * 15 / max, volume(1), 1e-4);
    }

    /** Each loop pad starts and then stops and rewinds its loop; sync restarts what plays together. */
    @Test
    public void loopPadsToggleAndSyncRestartsPlaying() {
        DJMixerActivity a = open();
        // Each of the six pads plays on first touch and on the second stops, rewinds to 0 and
        // shows btn_loop_off.
        for (int i = 0; i < 6; i++) {
            MediaPlayer loop = DJMixerActivity.loopPlayers[i];
            touch(a.loopViews[i]);
            assertTrue(loop.isPlaying());
            assertEquals(R.drawable.pause_1, image(a, a.loopIds[i]));
            wait(300);
            touch(a.loopViews[i]);
            assertFalse(loop.isPlaying());
            assertEquals(0, loop.getCurrentPosition());
            assertEquals(R.drawable.btn_loop_off, image(a, a.loopIds[i]));
        }
        touch(a.playButtonB);
        wait(400);
        touch(a.playButtonB);
        // Deck B is played 400 ms and paused, so sync must leave it paused at exactly this
        // position.
        int pausedAt = DJMixerActivity.deckPlayers[1].getCurrentPosition();
        touch(a.playButtonA);
        touch(a.loopViews[1]);
        wait(300);
        touch(a.loopViews[4]);
        wait(500);
        // Deck A and loops 1 and 4 had advanced by different amounts; sync must rewind all three
        // to 0 and keep them playing.
        touch(a.syncButton);
        MediaPlayer[] playing = {DJMixerActivity.deckPlayers[0], DJMixerActivity.loopPlayers[1], DJMixerActivity.loopPlayers[4]};
        for (MediaPlayer p : playing) {
            assertTrue(p.isPlaying());
            assertEquals(0, p.getCurrentPosition());
        }
        assertFalse(DJMixerActivity.deckPlayers[1].isPlaying());
        assertEquals(pausedAt, DJMixerActivity.deckPlayers[1].getCurrentPosition());
    }

    /** Load opens the song list (also a song of no known length; left and returned to), a pick plays in the deck as it was, no pick changes nothing; app pause/resume. */
    @Test
    @Config(shadows = PhoneCursors.class)
    public void songPickedFromListLoadsIntoDeck() throws Exception {
        Phone.addSong("first.mp3", "sine=frequency=440", 3, "Alpha", "Ann");
        File second = Phone.addSong("second.mp3", "sine=frequency=660", 4, "Beta", "Bob");
        // The trailing null adds a song of no known length, which still counts as one of the three
        // rows.
        Phone.addSong("third.mp3", "sine=frequency=550", 2, "Gamma", "Cy", null);
        ActivityController<DJMixerActivity> screen = Robolectric.buildActivity(DJMixerActivity.class).setup();
        DJMixerActivity a = screen.get();
        // Progress 30 gives deck A a weight of 0.7, checked at the end against the newly loaded
        // player.
        a.crossfadeSeekBar.setProgress(30);
        touch(a.playButtonA);
        MediaPlayer old = DJMixerActivity.deckPlayers[0];

        touch(a.loadButtonA);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(mp3List.class.getName(), pick.getComponent().getClassName());
        // Pausing for the picker keeps deck A playing, and a cancelled result leaves the same
        // player object in place.
        screen.pause();
        assertTrue(old.isPlaying());
        shadowOf(a).receiveResult(pick, Activity.RESULT_CANCELED, null);
        screen.resume();
        assertSame(old, DJMixerActivity.deckPlayers[0]);
        // Back on the mixer, pause and resume stop and restart the deck.
        screen.pause();
        assertFalse(old.isPlaying());
        screen.resume();
        assertTrue(old.isPlaying());

        touch(a.loadButtonA);
        pick = shadowOf(a).getNextStartedActivity();
        screen.pause();
        // The picker goes through pause, stop, restart and resume, so its managed cursor is
        // deactivated and requeried before rows are read.
        mp3List list = Robolectric.buildActivity(mp3List.class, pick).setup().pause().stop().restart().resume().get();
        ListView rows = list.getListView();
        assertEquals(3, rows.getCount());
        // Position 1 is second.mp3, consistent with rows sorted by title or file name.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, rows.getItemIdAtPosition(1));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals(second.getPath(), result.getStringExtra("url"));
        assertTrue(list.isFinishing());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, result);
        screen.resume();
        MediaPlayer loaded = DJMixerActivity.deckPlayers[0];
        assertEquals(DataSource.toDataSource(second.getPath()), shadowOf(loaded).getDataSource());
        assertTrue(loaded.isPlaying());
        // The picked path loads into a new deck A player, which starts playing at 0.7 * 12 /
        // maxVolume.
        assertEquals(0.7f * 12 / a.maxVolume, volume(0), 1e-4);
    }

    /** eqA/eqB hand their deck's session to one bar per band that sets its level; buttons hide unless five bands. */
    @Test
    public void equalizerBarsSetBandLevelsOfDeckSession() {
        ActivityController<DJMixerActivity> screen = Robolectric.buildActivity(DJMixerActivity.class).setup();
        DJMixerActivity a = screen.get();
        String key = DJMixerActivity.extraKeyPrefix + "audioSessionId";
        a.findViewById(R.id.btn_eqB).performClick();
        // Deck B's button passes deck B's session even though B is not playing.
        assertEquals(DJMixerActivity.deckPlayers[1].getAudioSessionId(), shadowOf(a).getNextStartedActivity().getIntExtra(key, -1));
        touch(a.playButtonA);
        a.findViewById(R.id.btn_eqA).performClick();
        Intent eq = shadowOf(a).getNextStartedActivity();
        assertEquals(EqualizerViewActivity.class.getName(), eq.getComponent().getClassName());
        int session = DJMixerActivity.deckPlayers[0].getAudioSessionId();
        assertEquals(session, eq.getIntExtra(key, -1));
        screen.pause();
        // Leaving for the equalizer screen keeps deck A playing.
        assertTrue(DJMixerActivity.deckPlayers[0].isPlaying());

        EqualizerViewActivity view = Robolectric.buildActivity(EqualizerViewActivity.class, eq).setup().get();
        Equalizer equalizer = PhoneEqualizer.last;
        assertEquals(session, PhoneEqualizer.session);
        LinearLayout bars = (LinearLayout) ((ViewGroup) view.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, bars.getChildCount());
        SeekBar bar = (SeekBar) bars.getChildAt(2);
        // 3000 is the span of -1500..1500; progress 2000 minus 1500 sets band 2 to level 500.
        assertEquals(3000, bar.getMax());
        bar.setProgress(2000);
        assertEquals(500, equalizer.getBandLevel((short) 2));

        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_eqA).getVisibility());
        // With three bands a new mixer hides both equalizer buttons as INVISIBLE, which keeps
        // their space in the layout.
        PhoneEqualizer.bands = 3;
        DJMixerActivity fewer = open();
        assertEquals(View.INVISIBLE, fewer.findViewById(R.id.btn_eqA).getVisibility());
        assertEquals(View.INVISIBLE, fewer.findViewById(R.id.btn_eqB).getVisibility());
    }

    /** The Line button runs linePressed, and back opens home and finishes. */
    @Test
    public void lineButtonRunsAndBackOpensHome() {
        DJMixerActivity a = open();
        ArrayList<View> line = new ArrayList<>();
        // The button is found by its text. performClick returns true only when a click listener is
        // set.
        a.getWindow().getDecorView().findViewsWithText(line, "Line", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(line.get(0).performClick());
        // Back must open home and finish the mixer.
        a.onBackPressed();
        assertEquals(brarazo.djnamemixer.MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
