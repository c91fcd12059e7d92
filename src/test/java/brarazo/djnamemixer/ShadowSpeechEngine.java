package brarazo.djnamemixer;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;

/**
 * Stands in for the phone's speech engine: synthesizeToFile writes real speech (ffmpeg's flite)
 * and each utterance keeps the pitch and speech rate the app had set, as "pitch/rate"; speaking says
 * whether the engine is still busy.
 */
@Implements(TextToSpeech.class)
public class ShadowSpeechEngine extends ShadowTextToSpeech {
    private float pitch = 1;
    private float rate = 1;
    String spokenVoice;
    String fileVoice;
    boolean speaking;

    @Implementation
    protected boolean isSpeaking() {
        return speaking;
    }

    @Implementation
    protected int setPitch(float pitch) {
        this.pitch = pitch;
        return TextToSpeech.SUCCESS;
    }

    @Implementation
    protected int setSpeechRate(float rate) {
        this.rate = rate;
        return TextToSpeech.SUCCESS;
    }

    @Implementation
    @Override
    protected int speak(CharSequence text, int queueMode, Bundle params, String utteranceId) {
        spokenVoice = pitch + "/" + rate;
        return super.speak(text, queueMode, params, utteranceId);
    }

    @Implementation
    @Override
    protected int synthesizeToFile(CharSequence text, Bundle params, File file, String utteranceId) {
        fileVoice = pitch + "/" + rate;
        try {
            Phone.run("ffmpeg", "-y", "-f", "lavfi", "-i", "flite=text='" + text + "'", file.getPath());
            return TextToSpeech.SUCCESS;
        } catch (Exception e) {
            return TextToSpeech.ERROR;
        }
    }
}
