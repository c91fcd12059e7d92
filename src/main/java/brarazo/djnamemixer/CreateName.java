/*
 * Turns a typed name into a spoken audio clip for the mixer. onCreate makes the
 * DjNameMixerSong/MyNames folders, starts a TextToSpeech engine set to US English and wires two
 * spinners whose chosen values set the engine's pitch and speech rate; the Listen button speaks
 * the typed text aloud. addToMixer loads the FFmpeg binary, has the engine write the text to
 * namelow.mp3, stores the path of name.mp3 in the namemixer preferences and shows a dialog. Its
 * Continue button runs FFmpeg to turn up the volume of namelow.mp3 into name.mp3 and, on success,
 * opens Mixer and finishes this screen.
 */
package brarazo.djnamemixer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import adrt.ADRTLogCatReader;
import unnamed.AppConstants;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import brarazo.djnamemixer.Splash.Splesh.SplashScreen;

public class CreateName extends Activity implements TextToSpeech.OnInitListener {
	/**
	 * One engine serves the Listen button, both spinners and addToMixer, so the pitch and rate
	 * chosen on the spinners also apply to the file written in addToMixer; onDestroy shuts it
	 * down.
	 */
	private TextToSpeech tts;
	private Button listenButton;
	private EditText inputText;
	/**
	 * Set in addToMixer and used later by the Continue handler, which can only run after
	 * addToMixer has shown the dialog.
	 */
	FFmpeg ffmpeg;
	Spinner pitchSpinner, speedSpinner;
	TextView pitchText, speedText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this,"com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createname);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Both folders are made at start so the synthesizeToFile and FFmpeg paths used later have
		// a directory to write into; the result of mkdirs is not checked.
		File songFolder = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "DjNameMixerSong/");

		if (!songFolder.exists()) {
			songFolder.mkdirs();
		}

		File namesFolder = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "DjNameMixerSong/MyNames/");
		if (!namesFolder.exists()) {
			namesFolder.mkdirs();
		}

		pitchText = (TextView) findViewById(R.id.idPitchText);
		speedText = (TextView) findViewById(R.id.idSpeedText);

		// The callback enables the Listen button only after US English is set; on missing language
		// data, an unsupported language or a failed init it just shows a toast.
		tts = new TextToSpeech(getApplicationContext(),
				new TextToSpeech.OnInitListener() {
					@Override
					public void onInit(int status) {
						if (status == TextToSpeech.SUCCESS) {

							int result = tts.setLanguage(Locale.US);
							if (result == TextToSpeech.LANG_MISSING_DATA
									|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
								Toast.makeText(getApplicationContext(),
										"Language not supported!",
										Toast.LENGTH_SHORT).show();
							} else {
								listenButton.setEnabled(true);
							}
						} else {
							Toast.makeText(getApplicationContext(),
									"Initilization failed!", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
		listenButton = (Button) findViewById(R.id.listen);
		inputText = (EditText) findViewById(R.id.textInput);

		listenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// QUEUE_FLUSH drops any speech still queued, so repeated taps restart with the
				// current text instead of stacking up.
				tts.speak(inputText.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
			}
		});

		pitchSpinner = (Spinner) findViewById(R.id.idPitchSpinner);
		speedSpinner = (Spinner) findViewById(R.id.idSpeedSpinner);


		// Each label is also its value: the selected label is parsed with Float.parseFloat, so
		// every entry must stay a plain decimal number, with 1 as the normal pitch.
		String[] items = new String[] { "0.25", "0.5", "1", "2", "3",
				"4" };
		ArrayAdapter<CharSequence> pitchAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_dropdown_item, items);
		pitchSpinner.setAdapter(pitchAdapter);
		// Index 2 is "1", so pitch starts at normal; reordering the array would change this
		// default.
		pitchSpinner.setSelection(2);

		pitchSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						// The value goes through the TextView: the chosen label is shown and then
						// read back and parsed, so choosing "0.5" shows 0.5 and sets pitch to
						// 0.5f.
						pitchText.setText(parent.getItemAtPosition(position)
								.toString());
						tts.setPitch(Float.parseFloat(pitchText.getText().toString()));

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		String[] speedItems = new String[] { "0.25", "0.5", "1", "2", "3",
				"4" };
		final ArrayAdapter<CharSequence> speedAdapter = new ArrayAdapter(
				getApplicationContext(),
				android.R.layout.simple_spinner_dropdown_item, speedItems);

		// The default is found by value rather than a fixed index; with this array getPosition
		// returns 2.
		int spinnerPosition = speedAdapter.getPosition("1");
		speedSpinner.setAdapter(speedAdapter);
		speedSpinner.setSelection(spinnerPosition);

		speedSpinner
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {

						speedText.setText(parent.getItemAtPosition(position)
								.toString());
						// Same path as pitch: choosing "2" sets the speech rate to twice normal.
						tts.setSpeechRate(Float.parseFloat(speedText.getText().toString()));

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	/**
	 * Saves the typed text as the name, writes it to namelow.mp3 and asks the user to continue;
	 * the Continue handler needs both ffmpeg and that file from this call.
	 */
	public void addToMixer(View v) {
		// These flags and AppConstants.typedName are set before the FFmpeg check, so they stay set
		// even when the method returns early on an unsupported device.
		SplashScreen.nameCreated = true;
		Mixer.mixerReady = true;
		String speakText = inputText.getText().toString();
		AppConstants.typedName = speakText;
		ffmpeg = FFmpeg.getInstance(this);

		// If the device is unsupported, a toast is shown and nothing is recorded.
		try {
			// The handler passed here overrides no callbacks, so only the unsupported-device
			// exception stops this method; any later load result goes unreported.
			ffmpeg.loadBinary(
					new LoadBinaryResponseHandler());
		} catch (FFmpegNotSupportedException e) {
			Toast.makeText(getApplicationContext(),
					"Your Device is Not Supported", Toast.LENGTH_LONG).show();
			return;
		}

		HashMap<String, String> myHashRender = new HashMap();
		String destFileName = speakText.toString();

		File namesFolder = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "DjNameMixerSong/MyNames");

		String lowNamePath = namesFolder + "/namelow.mp3";
		// The typed text serves both as the text to synthesize and as its utterance ID.
		myHashRender.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, destFileName);
		// synthesizeToFile queues the work and returns before the file is complete, which is why
		// Continue checks the engine before running FFmpeg.
		tts.synthesizeToFile(destFileName, myHashRender, lowNamePath);

		SharedPreferences sharedPreferences = getSharedPreferences("namemixer",
				MODE_PRIVATE);
		SharedPreferences.Editor myEdit = sharedPreferences.edit();
		// The stored path is the FFmpeg output name.mp3, not namelow.mp3, and it is saved before
		// FFmpeg runs, so a reader of namePath may find no file until Continue succeeds.
		myEdit.putString(
				"namePath",
				new File(Environment.getExternalStorageDirectory()
						+ File.separator + "DjNameMixerSong/MyNames/name.mp3")
						.toString());
		// commit writes synchronously, so the path is stored before the dialog appears.
		myEdit.commit();

		overridePendingTransition(0, 0);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Validated");
		builder.setCancelable(true);




		builder.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							final int which) {

						// If the engine is still busy writing namelow.mp3, the dialog closes and
						// Continue is tried again shortly.
						if (!tts.isSpeaking()) {
							// -y overwrites an existing name.mp3, volume=2.6 multiplies sample
							// amplitude by 2.6, and the output is MP3 encoded with libmp3lame at
							// 48000 Hz and 128 kbit/s.
							String[] cmd = new String[] {
									"-y",
									"-i",
									Environment.getExternalStorageDirectory()
											+ File.separator
											+ "DjNameMixerSong/MyNames/namelow.mp3",
									"-af", "volume=2.6", "-acodec",
									"libmp3lame", "-ar", "48000", "-ab", "128k",
									Environment.getExternalStorageDirectory()
											+ File.separator
											+ "DjNameMixerSong/MyNames/name.mp3" };

							try {
								ffmpeg.execute(cmd,
										new ExecuteBinaryResponseHandler() {

											@Override
											public void onSuccess(String message) {
												Intent intent = new Intent(getApplicationContext(),
														Mixer.class);
												// The later setResult(RESULT_OK) replaces this code
												// and clears the data, so a caller waiting on a
												// result gets RESULT_OK; Mixer is started directly
												// either way.
												setResult(100, intent);
												startActivity(intent);
												setResult(RESULT_OK);
												finish();
											}

											@Override
											public void onFailure(String message) {
												Toast.makeText(
														getApplicationContext(),
														"Fail : Use Another",
														Toast.LENGTH_LONG)
														.show();

											}

											@Override
											public void onStart() {

											}

											@Override
											public void onFinish() {

											}

											@Override
											public void onProgress(String message) {

											}
										});
							} catch (FFmpegCommandAlreadyRunningException e) {
								// Thrown when an earlier FFmpeg command is still running, for
								// example after Continue fires twice; a toast is shown and this
								// press produces no name.mp3.
								e.printStackTrace();
								Toast.makeText(getApplicationContext(),
										"Fail : Use Another", Toast.LENGTH_LONG).show();
							}
						} else {
							// The retry calls this same onClick with the same dialog and which, so
							// it repeats every 200 ms until the engine stops speaking; the Handler
							// posts to the main thread where the click arrived.
							new Handler().postDelayed(new Runnable() {
								public void run() {
									onClick(dialog, which);
								}
							}, 200);
						}

						// Runs on both branches, so the dialog closes at once while a pending
						// retry goes on in the background.
						dialog.dismiss();
					}
				});

		// show alert
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * @param status
	 *            TTS initialization status.
	 */
	@Override
	public void onInit(int status) {
		// SUCCESS alone is not enough: the language must also be available before the Listen
		// button is enabled.
		if (status == TextToSpeech.SUCCESS) {

			int result = tts.setLanguage(Locale.US);
			if (result == TextToSpeech.LANG_MISSING_DATA
					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
				Toast.makeText(this, "Language not supported!",
						Toast.LENGTH_SHORT).show();
			} else {
				listenButton.setEnabled(true);
			}
		} else {
			Toast.makeText(this, "Initilization failed!", Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onDestroy() {
		if (tts != null) {
			// stop ends current speech before shutdown frees the engine; no listener may use tts
			// after this.
			tts.stop();
			tts.shutdown();
		}
		super.onDestroy();
	}
}
