/*
 * Robolectric tests that drive the mix screens from the home screen, then work rows, dialogs and
 * media players. They check files on disk, started intents, toasts and default tones. Each test
 * first writes two MP3 mixes, Ali.mp3 of 10 s and Ben.mp3 of 3 s, into DjNameMixerPlus on external
 * storage, which the list screens show. Scanner records the scanned path and answers with a fixed
 * content Uri, and MediaProvider records one insert per file path. Helpers idle the main looper
 * after every click, so posted callbacks have run before anything is asserted.
 */
package brarazo.djnamemixer;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scanner replaces MediaScannerConnection.scanFile for every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowResourcesByName.class, CreationsTest.Scanner.class})
public class CreationsTest {
    // Every scanned file is answered with this Uri, which the share test then expects as the
    // chooser's EXTRA_STREAM.
    static final Uri SCANNED = Uri.parse("content://media/external/audio/media/41");
    private final Application app = RuntimeEnvironment.getApplication();
    private File ali;
    private File ben;

    @Before
    public void twoMixes() throws Exception {
        Phone.decoder();
        // The shadows' static records are cleared so that a value left by an earlier test cannot
        // satisfy this one's assertions.
        Scanner.scanned = null;
        MediaProvider.inserted = null;
        File dir = new File(Environment.getExternalStorageDirectory(), "DjNameMixerPlus");
        // The durations matter later: Ali's player dialog shows 0:10, and Ben completes within the
        // 3.5 s the release test waits.
        ali = Phone.mp3(new File(dir, "Ali.mp3"), "sine=frequency=440", 10);
        ben = Phone.mp3(new File(dir, "Ben.mp3"), "sine=frequency=660", 3);
    }

    /** My Creations lists the mixes; share, delete (NO, YES, empty), player dialog, back row. */
    @Test
    public void myCreationsShareDeletePlayAndBack() {
        // open clicks the home button with this label and builds the screen from the intent that
        // click started.
        Activity screen = open(MyCreationActivity.class, "My Creations");
        ListView list = screen.findViewById(R.id.lvMyCreation);
        assertEquals(2, list.getAdapter().getCount());

        tap(row(list, "Ben.mp3"), R.id.ivShare);
        assertEquals("Confirm Share...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // Declining must not scan; only the yes answer scans, and the chooser follows from the
        // scan callback.
        answer(BUTTON_NEGATIVE);
        assertNull(Scanner.scanned);
        tap(row(list, "Ben.mp3"), R.id.ivShare);
        answer(BUTTON_POSITIVE);
        assertEquals(ben.getAbsolutePath(), Scanner.scanned);
        // Scanner posts its callback to the main looper, and answer idles that looper, so the
        // chooser intent has been started by now.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(SCANNED, share.getParcelableExtra(Intent.EXTRA_STREAM));

        tap(row(list, "Ben.mp3"), R.id.ivDelete);
        assertEquals("Confirm Delete...", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // A declined delete must leave the file on disk; the file only goes after a yes.
        answer(BUTTON_NEGATIVE);
        assertTrue(ben.exists());
        tap(row(list, "Ben.mp3"), R.id.ivDelete);
        answer(BUTTON_POSITIVE);
        assertFalse(ben.exists());
        // The row removal is posted, so the looper is idled before counting. One mix left means
        // the empty-list toast has not appeared yet.
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getChildCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The ringtone icon opens a player dialog for the row's mix, showing total and elapsed
        // time.
        tap(row(list, "Ali.mp3"), R.id.ivSetAsRingtone);
        Dialog player = ShadowDialog.getLatestDialog();
        assertEquals("0:10", text(player, R.id.tvsongTotalDurationLabel));
        assertEquals("0:00", text(player, R.id.tvsongCurrentDurationLabel));
        // After 1.5 s of simulated play the label reads 0:01, not 0:02, so elapsed time shows
        // whole seconds.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        assertEquals("0:01", text(player, R.id.tvsongCurrentDurationLabel));
        SeekBar bar = player.findViewById(R.id.songProgressBar);
        // Progress 50 on the 10 s mix must seek to 0:05, so the bar is read as a percentage. The
        // seek applies on stopTrackingTouch, and the 150 ms idle lets the label refresh.
        bar.setProgress(50);
        shadowOf(bar).getOnSeekBarChangeListener().onStartTrackingTouch(bar);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper(150, MILLISECONDS);
        assertEquals("0:05", text(player, R.id.tvsongCurrentDurationLabel));
        player.findViewById(R.id.tvClose).performClick();
        assertFalse(player.isShowing());

        // Deleting the last mix empties the list and raises the No Song Found.. toast.
        tap(row(list, "Ali.mp3"), R.id.ivDelete);
        answer(BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getChildCount());
        assertEquals("No Song Found..", ShadowToast.getTextOfLatestToast());

        // The back row must open home and finish this screen.
        screen.findViewById(R.id.llBackForMyCreation).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /** A mix the phone can no longer open (deleted after listing) opens no player dialog. */
    @Test
    public void unreadableMixOpensNoPlayer() {
        ListView list = open(MyCreationActivity.class, "My Creations").findViewById(R.id.lvMyCreation);
        // The file goes after the list was filled, and the player is set to throw for that source.
        // Opening the row then fails, and the test expects no dialog.
        ben.delete();
        // The exception is keyed to the source built from Uri.parse of the path, so it fires only
        // when the screen opens the mix in that form.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse(ben.getPath())), new FileNotFoundException(ben.getPath()));
        tap(row(list, "Ben.mp3"), R.id.ivSetAsRingtone);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Closing the player dialog after the mix ended releases its player; the mix plays again. */
    @Test
    public void playerDialogReleasesItsPlayer() {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Shadows are collected in creation order, so the last entry belongs to the player made by
        // the latest tap.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ListView list = open(MyCreationActivity.class, "My Creations").findViewById(R.id.lvMyCreation);
        tap(row(list, "Ben.mp3"), R.id.ivSetAsRingtone);
        ShadowMediaPlayer first = players.get(players.size() - 1);
        // 3.5 s exceeds Ben's 3 s length, so the player has completed before the dialog closes.
        ShadowLooper.idleMainLooper(3500, MILLISECONDS);
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, first.getState());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvClose).performClick();
        // END is the state after release, so closing the dialog must release the player even
        // though playback already finished.
        assertEquals(ShadowMediaPlayer.State.END, first.getState());
        tap(row(list, "Ben.mp3"), R.id.ivSetAsRingtone);
        // A second tap must create and start a fresh player.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
    }

    /** The file icon's menu plays, sets the ringtone and message tone once write-settings is granted, assigns; a second message tone keeps the first and claims no success. */
    @Test
    public void fileIconMenu() {
        Activity screen = open(MyCreationActivity.class, "My Creations");
        ListView list = screen.findViewById(R.id.lvMyCreation);
        // The ringtone and edit steps expect the mix as a plain path Uri, not a content Uri.
        Uri aliUri = Uri.parse(ali.getAbsolutePath());

        // Item 0 plays: the dialog shows Ali.mp3 and its 0:10 length.
        menu(list, 0);
        assertEquals("Ali.mp3", text(ShadowDialog.getLatestDialog(), R.id.tvFileName));
        assertEquals("0:10", text(ShadowDialog.getLatestDialog(), R.id.tvsongTotalDurationLabel));

        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        // MODE_DEFAULT withholds write-settings. Items 1 and 3 must then open this package's grant
        // screen for a result and leave both defaults unset.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        menu(list, 1);
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.getAction());
        assertEquals("package:brarazo.djnamemixer", settings.getDataString());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        // The provider exists before the denied message-tone attempt, so the unset notification
        // default shows the permission check alone stopped it.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        menu(list, 3);
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        // Once write-settings is allowed, item 1 sets the ringtone default to the path Uri and
        // confirms with a toast.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        menu(list, 1);
        assertEquals(aliUri, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
        assertEquals("Default ringtone set successfully", ShadowToast.getTextOfLatestToast());

        menu(list, 2);
        // Item 2 starts ACTION_EDIT on the mix, addressed by explicit component to an outside
        // editor package.
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_EDIT, edit.getAction());
        assertEquals(aliUri, edit.getData());
        assertEquals("deluxapp.ringtonemaker", edit.getComponent().getPackageName());

        menu(list, 3);
        // Item 3 inserts a MediaStore row for Ali's path marked IS_NOTIFICATION, then makes that
        // row's Uri the notification default.
        assertEquals(ali.getAbsolutePath(), MediaProvider.inserted.getAsString(MediaStore.MediaColumns.DATA));
        assertTrue(MediaProvider.inserted.getAsBoolean(MediaStore.Audio.AudioColumns.IS_NOTIFICATION));
        assertEquals(MediaProvider.row, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals("Ringtone set as message tone successfully", ShadowToast.getTextOfLatestToast());
        // Toasts are cleared so the repeat can be shown to produce none. The provider returns null
        // for the same path, and the default keeps the first row.
        ShadowToast.reset();
        menu(list, 3);
        assertEquals(MediaProvider.row, RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** The names list plays a tapped mix, playPause toggles, a long press deletes on yes only. */
    @Test
    public void namesListPlaysTogglesAndDeletes() {
        ListFiles names = open(ListFiles.class, "Name List");
        ListView list = names.findViewById(R.id.idListView);
        // The names list fills only once the looper runs, so it is idled before positions are
        // looked up.
        ShadowLooper.idleMainLooper();
        int at = ((ArrayAdapter<String>) list.getAdapter()).getPosition("Ben.mp3");
        // Clicking Ben's row must play that file and show its name in playingSongName.
        list.performItemClick(list.getChildAt(at), at, at);
        assertTrue(names.mp.isPlaying());
        assertEquals(DataSource.toDataSource(ben.getPath()), shadowOf(names.mp).getDataSource());
        assertEquals("Ben.mp3", text(names.getWindow().getDecorView(), R.id.playingSongName));
        Button playPause = names.findViewById(R.id.playPause);
        // While playing, the toggle shows the pause drawable; one click pauses and shows play, a
        // second resumes.
        assertEquals(R.drawable.pause, shadowOf(playPause.getBackground()).getCreatedFromResId());
        playPause.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(names.mp).getState());
        assertEquals(R.drawable.play, shadowOf(playPause.getBackground()).getCreatedFromResId());
        playPause.performClick();
        assertTrue(names.mp.isPlaying());

        // A long press asks for confirmation; only yes deletes the file and drops it from the
        // adapter, leaving Ali.mp3.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(at), at, at);
        answer(BUTTON_NEGATIVE);
        assertTrue(ben.exists());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(at), at, at);
        answer(BUTTON_POSITIVE);
        assertFalse(ben.exists());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Ali.mp3", list.getAdapter().getItem(0));
    }

    /** With storage the app cannot reach (a phone without the storage grant), the names list opens empty. */
    @Test
    public void namesListOpensEmptyWithoutStorage() throws Exception {
        // A plain file is put where the storage directory is expected. File.listFiles returns null
        // for it, and the screen must treat that as an empty list.
        File unreachable = new File(Environment.getExternalStorageDirectory(), "card");
        unreachable.createNewFile();
        ShadowEnvironment.setExternalStorageDirectory(unreachable.toPath());
        ListFiles names = open(ListFiles.class, "Name List");
        assertEquals(0, ((ListView) names.findViewById(R.id.idListView)).getAdapter().getCount());
    }

    /** mp3list1 and MainActivity12 open from explicit intents as registered; mp3list1 lists the phone's MP3s with titles, artists and durations (also one of no known length), and opens empty with no media provider. */
    @Test
    public void songListsOpenFromExplicitIntents() throws Exception {
        for (Class<?> screen : new Class<?>[] {mp3list1.class, MainActivity12.class}) {
            // Resolving each class through the package manager shows the manifest registers it
            // under that exact name.
            assertEquals(screen.getName(), app.getPackageManager().getActivityInfo(new ComponentName(app, screen), 0).name);
        }
        Activity blank = Robolectric.buildActivity(MainActivity12.class, new Intent(app, MainActivity12.class)).setup().get();
        // MainActivity12 shows a single child under the content view.
        assertEquals(1, ((ViewGroup) blank.findViewById(android.R.id.content)).getChildCount());
        ListView empty = Robolectric.buildActivity(mp3list1.class, new Intent(app, mp3list1.class)).setup().get().findViewById(R.id.list1);
        // With no songs on the phone yet, mp3list1 starts with an empty adapter.
        assertEquals(0, empty.getAdapter().getCount());

        // Songs are added out of order; row 0 being a.mp3 with Alpha shows the list is sorted,
        // with title and file name agreeing. The trailing null on c.mp3 gives a song of no known
        // length, which must still make a third row.
        Phone.addSong("b.mp3", "sine=frequency=500", 7, "Beta", "Two");
        File alpha = Phone.addSong("a.mp3", "sine=frequency=300", 3, "Alpha", "One");
        Phone.addSong("c.mp3", "sine=frequency=400", 2, "Gamma", "Three", null);
        ListView list = Robolectric.buildActivity(mp3list1.class, new Intent(app, mp3list1.class)).setup().get().findViewById(R.id.list1);
        ShadowLooper.idleMainLooper();
        assertEquals(3, list.getChildCount());
        assertEquals(alpha.getName(), text(list.getChildAt(0), android.R.id.text1));
        // Title, artist and duration are joined by two spaces each, and 3 s shows as 0:03.
        assertEquals("Alpha  One  0:03", text(list.getChildAt(0), android.R.id.text2));
        assertEquals("Beta  Two  0:07", text(list.getChildAt(1), android.R.id.text2));

        // Registering null under the MediaStore authority removes the provider, so the screen must
        // open with an empty list rather than fail.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null);
        list = Robolectric.buildActivity(mp3list1.class, new Intent(app, mp3list1.class)).setup().get().findViewById(R.id.list1);
        assertEquals(0, list.getAdapter().getCount());
    }

    // Clicks each child of the home content's first view whose text matches; every child is cast
    // to Button. The started intent must name the expected class and then builds that screen, so
    // its extras reach it.
    private <T extends Activity> T open(Class<T> screen, String button) {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup buttons = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (((Button) buttons.getChildAt(i)).getText().toString().equals(button)) {
                buttons.getChildAt(i).performClick();
            }
        }
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    // Idles first, then matches laid-out children by their tvFileName text. The test fails with
    // the name if no row matches.
    private View row(ListView list, String name) {
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.tvFileName).equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not listed");
    }

    // Always opens Ali.mp3's file-icon menu. Checking item 1's label pins the order the tests
    // click by index.
    private void menu(ListView list, int item) {
        tap(row(list, "Ali.mp3"), R.id.ivFileIcon);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Make Default Ringtone", shadowOf(menu).getItems()[1].toString());
        shadowOf(menu).clickOnItem(item);
        ShadowLooper.idleMainLooper();
    }

    // Clicks are followed by an idle because dialogs and list updates are posted to the main
    // looper.
    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void answer(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // Dialog views live in the dialog's own window, not the activity's, so the search starts at
    // the dialog's decor view.
    private static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** The phone's media scanner: answers with the content Uri it gave the scanned file. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Holds only the first path of the latest scanFile call; twoMixes resets it to null.
         */
        static String scanned;

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                MediaScannerConnection.OnScanCompletedListener callback) {
            scanned = paths[0];
            // Posting rather than calling inline means the completion, and anything the screen
            // starts from it, happens only once the main looper runs.
            new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(paths[0], SCANNED));
        }
    }

    /** The phone's media provider, which lets an app targeting SDK 28 insert a row naming its file, once. */
    public static class MediaProvider extends ContentProvider {
        static ContentValues inserted;
        /**
         * inserted and row keep the latest accepted insert; twoMixes clears inserted but not row.
         */
        static Uri row;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only the DATA column of the latest accepted insert is compared. A different path
            // replaces the record, even if it was seen before.
            if (inserted != null && inserted.get(MediaStore.MediaColumns.DATA).equals(values.get(MediaStore.MediaColumns.DATA))) {
                return null; // the file has its row already
            }
            inserted = values;
            // Every accepted row gets id 7, so any insert into the same collection Uri yields the
            // same row Uri.
            return row = ContentUris.withAppendedId(uri, 7);
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }

        @Override
        public String getType(Uri uri) { return "audio/mpeg"; }

        @Override
        public int delete(Uri uri, String s, String[] a) { return 0; }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
