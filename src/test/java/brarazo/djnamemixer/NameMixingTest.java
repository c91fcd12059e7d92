/*
 * Drives the app's screens end to end under Robolectric: storage permission routing from home,
 * speaking and recording a typed name, picking a song from the media store, mixing name and song,
 * and playback with song info. freshProcess resets the static ad flags and the typed name before
 * each test so no state carries over. It also installs Phone's media-info provider, so MediaPlayer
 * lengths come from ffprobe. Audio is made and checked with ffmpeg and ffprobe through Phone.
 * Buttons are found by their text with byText, and opened reports which activity a click started.
 */
package brarazo.djnamemixer;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import brarazo.djnamemixer.DJSongMixer.Activity.DJMixerActivity;
import brarazo.djnamemixer.Splash.Splesh.SplashScreen;
import unnamed.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class NameMixingTest {
    /**
     * External storage root; expected files under DjNameMixerSong and DjNameMixerPlus are resolved
     * against it.
     */
    private File storage;

    @Before
    public void freshProcess() {
        // Home sets the splash MainActivity flag to false once its ad has shown (asserted below),
        // so both showFacebookAd flags are set back to true or a later test would see no ad.
        brarazo.djnamemixer.Splash.Splesh.MainActivity.showFacebookAd = true;
        SplashScreen.showFacebookAd = true;
        // typedName is static, so it is cleared to keep a name typed in one test out of the next.
        AppConstants.typedName = null;
        storage = Environment.getExternalStorageDirectory();
        // This must run before any activity creates a MediaPlayer, so that players get ffprobe
        // lengths and a missing file cannot be loaded.
        Phone.decoder();
    }

    /** Home asks for storage, opens nothing without it, routes with it; Facebook ad once. */
    @Test
    public void homeAsksForStorageAndRoutesOnceGranted() {
        // setup() runs onCreate, where home asks for both storage permissions with request code 1
        // and shows the ad once.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertArrayEquals(new String[] {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, asked.requestedPermissions);
        assertFalse(brarazo.djnamemixer.Splash.Splesh.MainActivity.showFacebookAd);
        assertEquals(1, facebookAdsShown());

        // Until permission is granted, each click issues a new request instead of starting an
        // activity. assertNotSame on the returned request object proves a fresh one was recorded,
        // and the inline reassignment lets the next click be compared against this one.
        byText(home, "Create Name").performClick();
        assertNotSame(asked, asked = shadow.getLastRequestedPermission());
        byText(home, "Start Mixing").performClick();
        assertNotSame(asked, shadow.getLastRequestedPermission());
        assertNull(opened(home));

        // The grant is made at application level, so every later check on home passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        byText(home, "Start Mixing").performClick();
        assertTrue(home.clickSound.isPlaying());
        // Start Mixing and Create Name both lead to CreateName.
        assertEquals(CreateName.class.getName(), opened(home));
        byText(home, "Create Name").performClick();
        assertEquals(CreateName.class.getName(), opened(home));
        byText(home, "DJ Mixer").performClick();
        assertEquals(DJMixerActivity.class.getName(), opened(home));
        byText(home, "My Creations").performClick();
        // Read directly rather than through opened, so the "dj" extra can be checked and home can
        // be seen to finish after this click.
        Intent creations = shadow.getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), creations.getComponent().getClassName());
        assertEquals("dj", creations.getStringExtra("action"));
        assertTrue(home.isFinishing());

        // A second home asks for nothing now that permissions are granted. The ad count stays at 1
        // because the static flag is already false.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getLastRequestedPermission());
        assertEquals(1, facebookAdsShown());
    }

    /** The name is spoken with the chosen voice, recorded, and Continue makes a 48 kHz name.mp3 once the engine is done. */
    @Test
    @Config(shadows = ShadowSpeechEngine.class)
    public void recordNameWithChosenVoiceAndContinueToMixer() throws Exception {
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        CreateName screen = Robolectric.buildActivity(CreateName.class).setup().get();
        // The @Config swaps in ShadowSpeechEngine; extracting it exposes its spokenVoice,
        // fileVoice and speaking fields.
        ShadowSpeechEngine engine = Shadow.extract(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // Init is delivered by hand with SUCCESS so the engine is ready before anything is spoken.
        engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        ((TextView) screen.findViewById(R.id.textInput)).setText("Alice");
        ((Spinner) screen.findViewById(R.id.idPitchSpinner)).setSelection(3);
        ((Spinner) screen.findViewById(R.id.idSpeedSpinner)).setSelection(1);
        // Idling runs the spinners' pending selection callbacks. Pitch index 3 must show 2, and
        // speed index 1 must show 0.5.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) screen.findViewById(R.id.idPitchText)).getText().toString());
        assertEquals("0.5", ((TextView) screen.findViewById(R.id.idSpeedText)).getText().toString());

        screen.findViewById(R.id.listen).performClick();
        assertEquals("Alice", engine.getLastSpokenText());
        // The engine records pitch and speed as "2.0/0.5", proving the spinner values reach
        // speak().
        assertEquals("2.0/0.5", engine.spokenVoice);

        // Add to mixer synthesizes to a file with the same voice, producing namelow.mp3. It stores
        // the final name.mp3 path in prefs before its dialog opens.
        byText(screen, "Add to mixer").performClick();
        assertEquals("2.0/0.5", engine.fileVoice);
        assertTrue(Phone.durationMs(new File(storage, "DjNameMixerSong/MyNames/namelow.mp3")) > 0);
        File name = new File(storage, "DjNameMixerSong/MyNames/name.mp3");
        assertEquals(name.getPath(), prefs().getString("namePath", null));
        // While the engine reports speaking, a second of idling after the negative button still
        // leaves name.mp3 absent, so conversion waits for speech to end.
        engine.speaking = true;
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(name.exists());
        engine.speaking = false;
        // Once speaking is false, 200 ms of idling lets the wait proceed; waitFor then keeps
        // idling until the screen finishes and opens Mixer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(screen::isFinishing);
        assertEquals(Mixer.class.getName(), opened(screen));
        // ffprobe confirms the converted name.mp3 has a 48000 Hz sample rate.
        assertEquals("48000", Phone.run("ffprobe", "-v", "error", "-show_entries", "stream=sample_rate",
                "-of", "csv=p=0", name.getPath()).trim());
    }

    /** A recording ffmpeg can't read shows "Fail : Use Another" and stays. */
    @Test
    public void unreadableRecordingFailsAndStays() {
        // Runs without ShadowSpeechEngine, so the recording that conversion reads is one ffmpeg
        // cannot read.
        CreateName screen = Robolectric.buildActivity(CreateName.class).setup().get();
        ((TextView) screen.findViewById(R.id.textInput)).setText("Bob");
        byText(screen, "Add to mixer").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The failure arrives asynchronously, so waitFor polls for the toast. The screen must then
        // still be open and must have started no activity.
        waitFor(() -> "Fail : Use Another".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(opened(screen));
    }

    /** Add Song lists the phone's MP3s (also one of no known length); a tap stores songPath, returns OK and opens Mixer. */
    @Test
    public void pickSongFromPhoneAndReturnToMixer() throws Exception {
        // Three songs are added; the third has a null duration, like a row whose length the media
        // store has not read yet.
        File night = Phone.addSong("Night_Drive.mp3", "sine=frequency=330", 3, "Night Drive", "Beta");
        Phone.addSong("Arcade_Lights.mp3", "sine=frequency=550", 3, "Arcade Lights", "Alpha");
        Phone.addSong("Quiet_Hour.mp3", "sine=frequency=440", 2, "Quiet Hour", "Gamma", null);
        // A stored namePath gives Mixer a name file to show.
        prefs().edit().putString("namePath", storage + "/DjNameMixerSong/MyNames/name.mp3").commit();
        Mixer mixer = Robolectric.buildActivity(Mixer.class).setup().get();
        byText(mixer, "Add Song").performClick();
        ShadowActivity.IntentForResult pick = shadowOf(mixer).getNextStartedActivityForResult();
        assertEquals(103, pick.requestCode);

        // The picker is built from the exact intent Mixer started, as the system would deliver it.
        mp3List2 list = Robolectric.buildActivity(mp3List2.class, pick.intent).setup().get();
        ListView songs = list.getListView();
        // All three rows are listed, including the one with no duration.
        assertEquals(3, songs.getAdapter().getCount());
        // Row 1 shows Night_Drive.mp3 although it was added first, so the list order is not
        // insertion order.
        assertEquals(night.getName(), text(songs.getAdapter().getView(1, null, songs), android.R.id.text1));
        // One tap stores songPath, sets RESULT_OK, finishes the picker and also starts a new
        // Mixer.
        songs.performItemClick(songs.getAdapter().getView(1, null, songs), 1, 1);
        assertEquals(night.getPath(), prefs().getString("songPath", null));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
        Intent opened = shadowOf(list).getNextStartedActivity();

        // Delivering the result to the first Mixer makes it load songPath into its field while
        // still showing the name file.
        shadowOf(mixer).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertEquals(night.getPath(), mixer.songPath);
        assertEquals("name.mp3", text(mixer, R.id.name));
        // The Mixer the picker started is built too, and it must show the song label and the name
        // file.
        Mixer shown = Robolectric.buildActivity(Mixer.class, opened).setup().get();
        assertEquals("Song Name : " + night.getName(), text(shown, R.id.txt));
        assertEquals("name.mp3", text(shown, R.id.name));
    }

    /** No song asks for one, a song that can't be opened fails; with one, name + 30 s of filler is mixed, the result opens My Creations and the progress bar's thread ends. */
    @Test
    public void mixNameWithChosenFillerOverSong() throws Exception {
        File name = new File(storage, "DjNameMixerSong/MyNames/name.mp3");
        name.getParentFile().mkdirs();
        // ffmpeg's flite source speaks "Bob" into a mono 48 kHz name.mp3, so the mix has a real
        // name file.
        Phone.run("ffmpeg", "-y", "-f", "lavfi", "-i", "flite=text='Bob'", "-ac", "1", "-ar", "48000",
                "-c:a", "libmp3lame", "-b:a", "128k", name.getPath());
        prefs().edit().putString("namePath", name.getPath()).commit();
        Mixer first = Robolectric.buildActivity(Mixer.class).setup().get();
        first.findViewById(R.id.mix).performClick();
        assertEquals("Please Select Song", ShadowToast.getTextOfLatestToast());
        // The path points to no file; Phone's provider gives no media info for it, so the mix
        // fails with the toast.
        prefs().edit().putString("songPath", new File(storage, "Music/deleted.mp3").getPath()).commit();
        first.findViewById(R.id.mix).performClick();
        assertEquals("Fail : Use Another", ShadowToast.getTextOfLatestToast());

        Phone.addSong("Sunset_Boulevard_Remix.mp3", "sine=frequency=440", 40, "Sunset", "Gamma");
        // Tapping the song label also opens the picker.
        first.findViewById(R.id.txt).performClick();
        mp3List2 list = Robolectric.buildActivity(mp3List2.class, shadowOf(first).getNextStartedActivity()).setup().get();
        ListView songs = list.getListView();
        // The only song is row 0.
        songs.performItemClick(songs.getAdapter().getView(0, null, songs), 0, 0);
        Mixer mixer = Robolectric.buildActivity(Mixer.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((Spinner) mixer.findViewById(R.id.idSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        mixer.findViewById(R.id.mix).performClick();
        View result = mixer.findViewById(R.id.show);
        // Mixing runs asynchronously; the show view becoming visible marks the end.
        waitFor(() -> result.getVisibility() == View.VISIBLE);

        // The output is named from the song's file name, here Sunset_Boulevard_Remix shortened to
        // Sunset_Boulevar.
        File out = new File(storage, "DjNameMixerPlus/Sunset_Boulevar.mp3");
        // The length must be the name's length plus 30000 ms, within 500 ms; for example, a 700 ms
        // name gives about 30700 ms.
        assertEquals(Phone.durationMs(name) + 30000, Phone.durationMs(out), 500);
        result.performClick();
        assertEquals(MyCreationActivity.class.getName(), opened(mixer));
        // This waits until no thread runs code of a Mixer nested class, meaning the progress
        // thread has ended. Idling then lets its dialog close.
        waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> Arrays.stream(thread.getStackTrace())
                .anyMatch(frame -> frame.getClassName().startsWith(Mixer.class.getName() + "$"))));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Play does nothing for a song that can't be read, then play and pause toggle with their drawables; Song Info shows the song's name and kbit/s; leaving releases the player. */
    @Test
    @Config(shadows = ShadowResourcesByName.class)
    public void playPauseAndSongInfo() throws Exception {
        // A real 5 second MP3, so the decoder provider gives it a length and the player can
        // prepare it.
        File song = Phone.mp3(new File(storage, "Music/Midnight_Groove.mp3"), "sine=frequency=660", 5);
        prefs().edit().putString("songPath", song.getPath()).commit();
        ActivityController<Mixer> screen = Robolectric.buildActivity(Mixer.class).setup();
        Mixer mixer = screen.get();
        // EMULATE makes calls made in an invalid player state behave as a real player's would
        // rather than failing the test.
        shadowOf(mixer.songPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        View play = mixer.findViewById(R.id.btnPlayPause);
        // songPath is changed after setup to show that play rereads the preference at click time.
        // A missing file leaves the play drawable in place.
        prefs().edit().putString("songPath", new File(storage, "Music/deleted.mp3").getPath()).commit();
        play.performClick();
        assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());
        prefs().edit().putString("songPath", song.getPath()).commit();
        play.performClick();
        assertTrue(mixer.songPlayer.isPlaying());
        assertEquals(R.drawable.pause, shadowOf(play.getBackground()).getCreatedFromResId());
        play.performClick();
        assertFalse(mixer.songPlayer.isPlaying());
        assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());

        // ffprobe gives "sample_rate,bit_rate" for the first audio stream; the values are split on
        // the comma.
        String[] probe = Phone.run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                "stream=sample_rate,bit_rate", "-of", "csv=p=0", song.getPath()).trim().split(",");
        MediaFormat format = MediaFormat.createAudioFormat("audio/mpeg", Integer.parseInt(probe[0]), 2);
        format.setInteger(MediaFormat.KEY_BIT_RATE, Integer.parseInt(probe[1]));
        // ShadowMediaExtractor reads no real files, so the probed format is registered for the
        // song's path before Song Info looks it up.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(song.getPath()), format, new byte[0]);
        byText(mixer, "Song Info").performClick();
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals("Midnight_Groove.mp3", ((TextView) info.findViewById(R.id.IdSongName)).getText().toString());
        // kbit/s is bit_rate / 1000 in integer division; for example, 128000 shows as 128.
        assertEquals(String.valueOf(Integer.parseInt(probe[1]) / 1000), ((TextView) info.findViewById(R.id.IdKbps)).getText().toString());
        // Destroying the screen must release the player, leaving it in the END state.
        screen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(mixer.songPlayer).getState());
    }

    /**
     * Mode 0 is MODE_PRIVATE; "namemixer" is the preference file the screens read songPath and
     * namePath from.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("namemixer", 0);
    }

    /**
     * Each ad display is counted by its log line under tag "TAG".
     */
    private static long facebookAdsShown() {
        return ShadowLog.getLogsForTag("TAG").stream().filter(l -> l.msg.equals("Interstitial ad displayed.")).count();
    }

    /**
     * getNextStartedActivity consumes intents. Intents without an explicit component are skipped,
     * so this returns the next activity class name, or null when there is none.
     */
    private static String opened(Activity activity) {
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Only direct children of the layout root under android.R.id.content are searched, so deeper
     * views are not found. A miss fails the test.
     */
    private static View byText(Activity activity, String text) {
        ViewGroup screen = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < screen.getChildCount(); i++) {
            View child = screen.getChildAt(i);
            if (child instanceof TextView && text.contentEquals(((TextView) child).getText())) {
                return child;
            }
        }
        throw new AssertionError("No view shows " + text);
    }

    /**
     * Polls for up to 60 seconds, idling the main looper between 50 ms sleeps so callbacks posted
     * by background work can run. It fails with "timed out" when the time runs out.
     */
    private static void waitFor(BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
