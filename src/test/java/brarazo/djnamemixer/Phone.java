package brarazo.djnamemixer;

import android.content.ContentValues;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

/**
 * Test-side stand-ins for what the phone does outside the app: real audio made by Debian's ffmpeg,
 * the phone's decoder (lengths read by ffprobe) and songs in its media store.
 */
public final class Phone {
    private Phone() {
    }

    /** Writes seconds of ffmpeg's lavfi source (e.g. "sine=frequency=440") as an MP3. */
    public static File mp3(File file, String source, int seconds) throws Exception {
        file.getParentFile().mkdirs();
        run("ffmpeg", "-y", "-f", "lavfi", "-i", source, "-t", String.valueOf(seconds), "-ac", "2", "-ar", "44100",
                "-c:a", "libmp3lame", "-b:a", "128k", file.getPath());
        return file;
    }

    /** A file's length in milliseconds, as ffprobe reads it. */
    public static int durationMs(File file) throws Exception {
        String seconds = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath());
        return (int) Math.round(Double.parseDouble(seconds.trim()) * 1000);
    }

    /**
     * Stands in for the phone's decoder: a file plays for its ffprobe length, a missing file can't
     * be read, and anything else (the app's raw placeholder sounds) plays for two seconds.
     */
    public static void decoder() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = pathOf(source).replaceFirst("^file://", "");
            if (!path.startsWith("/")) {
                return new ShadowMediaPlayer.MediaInfo(2000, 0);
            }
            try {
                return new File(path).isFile() ? new ShadowMediaPlayer.MediaInfo(durationMs(new File(path)), 0) : null;
            } catch (Exception e) {
                return null;
            }
        });
    }

    /**
     * Puts a song on the phone as its media scanner would list it: the media store names the file
     * (under Music/), which then gets seconds of the lavfi source.
     */
    public static File addSong(String name, String source, int seconds, String title, String artist) throws Exception {
        return addSong(name, source, seconds, title, artist, seconds * 1000);
    }

    /** As above, with the duration the media store gives the row; null for none (not read yet). */
    public static File addSong(String name, String source, int seconds, String title, String artist, Integer durationMs) throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.ARTIST, artist);
        values.put(MediaStore.Audio.Media.DURATION, durationMs);
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri row = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = resolver.query(row, new String[] {MediaStore.Audio.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return mp3(new File(cursor.getString(0)), source, seconds);
        }
    }

    private static String pathOf(DataSource source) {
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            return String.valueOf(field.get(source));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(false).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        String err = new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) {
            throw new AssertionError(String.join(" ", command) + " failed: " + err);
        }
        return out;
    }
}
