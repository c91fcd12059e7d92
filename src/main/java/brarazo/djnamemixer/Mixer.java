/*
 * Lets the user choose a song and a name recording, both kept as paths in the "namemixer" shared
 * preferences, then runs an FFmpeg command that overlays the name chain on the song. onCreate
 * reads the stored paths and enables the mix button only when a name path exists. onActivityResult
 * refreshes them after the song picker (103) or the text-to-speech screen (102) returns. mixer()
 * requests the FFmpeg binary, measures the song, assembles the concat input and the output path,
 * then runs the command asynchronously while a timer-driven dialog fills over about 20 seconds.
 * onDestroy clears the stored name path, so each visit starts without a name.
 */
package brarazo.djnamemixer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import adrt.ADRTLogCatReader;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import unnamed.AppConstants;

import brarazo.djnamemixer.Splash.Splesh.SplashScreen;

/**
 * Mixes a name recording over a chosen song with FFmpeg, repeating filler to reach 15 to 60
 * seconds, and writes an MP3 into DjNameMixerPlus on external storage.
 */
public class Mixer extends Activity
{
	ImageView mixImage, mp3Image;
	/**
	 * Created once per activity. playSong sets its source only on first use, and onDestroy stops
	 * and releases it.
	 */
	MediaPlayer songPlayer = new MediaPlayer();
	Spinner durationSpinner;
	/**
	 * Editor for the "namemixer" file, reassigned in onActivityResult; the spinner listener
	 * commits the chosen duration through it.
	 */
	private SharedPreferences.Editor prefsEditor; 
	String[] ffmpegArgs;
	public static boolean mixingInProgress = false;
	public static boolean mixerReady = false;
	/**
	 * Built in mixer() as the list behind the "concat:" input: the name path followed by the
	 * filler paths, joined by "|".
	 */
	String concatPath;
	LinearLayout songContainer;
	TextView nameText, songInfoText, makeWithTtsText;
	/**
	 * The paths come from preferences; each file name is the part after the last "/".
	 */
	String songPath, namePath, nameFileName, songFileName;
	private Animation rotateAnimation;
	Button playPauseButton;
	LinearLayout resultLayout;
	private InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mixer);

		mixImage = (ImageView)findViewById(R.id.mix);
		
		makeWithTtsText = (TextView)findViewById(R.id.makeWithTts);
		// AppConstants.typedName holds the text entered for text-to-speech; mixer() resets it to
		// "Enter Name" once a mix is requested.
		if (AppConstants.typedName != null) 
		{
			makeWithTtsText.setText(AppConstants.typedName);
		}
		
		// Same one-time Facebook interstitial as on the home screen, gated by the splash flag that
		// its dismiss callback clears.
		if (SplashScreen.showFacebookAd == true) 
		{
			showFacebookInterstitial();
		}

		interstitialAd = createInterstitialAd();
        loadInterstitialAd();

		playPauseButton = (Button)findViewById(R.id.btnPlayPause);

		resultLayout = (LinearLayout)findViewById(R.id.show);
		songContainer = (LinearLayout)findViewById(R.id.songContainer);
		mp3Image = (ImageView)findViewById(R.id.mp3);


		// Mixing stays dimmed and unclickable until a name path is known; choosing a song alone
		// does not enable it.
		mixImage.setClickable(false);
		mixImage.setAlpha(0.6f);

		durationSpinner = (Spinner)findViewById(R.id.idSpinner);
		// Item positions map to durations of 15 * (pos + 1) seconds, so position 2 stores "45".
		String[] items = new String[]{"15 Seconds","30 Seconds", "45 Seconds", "60 Seconds"};

		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                                                                      android.R.layout.simple_spinner_dropdown_item, items);

		//Assign adapter to Spinner
		durationSpinner.setAdapter(adapter); 


    	// This file holds songPath, namePath and the chosen duration under the key "blank".
    	SharedPreferences prefs = getSharedPreferences("namemixer", MODE_PRIVATE);
		prefsEditor = prefs.edit();


		durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{

				@Override
				public void onItemSelected(AdapterView<?> p1, View p2, int pos, long p4)
				{

					switch (pos ) {
						case 0:
							prefsEditor.putString("blank", "15");
							// commit() writes synchronously, so the value is saved before the
							// listener returns.
							prefsEditor.commit();
							break;
						case 1:
							prefsEditor.putString("blank", "30");
							prefsEditor.commit();
							break;
							
						case 2:
							prefsEditor.putString("blank", "45");
							prefsEditor.commit();
							break;
							
						case 3:
							prefsEditor.putString("blank", "60");
							prefsEditor.commit();
							break;
						
					}


				}

				@Override
				public void onNothingSelected(AdapterView<?> p1)
				{
				}


			}); 
		
        TextView name_container = (TextView) findViewById(R.id.addname);
		songInfoText = (TextView)findViewById(R.id.txt);
		nameText = (TextView)findViewById(R.id.name);

		songInfoText.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					try
					{
						Intent intent = new Intent(getApplicationContext(), mp3List2.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						// The "activity" extra tells mp3List2 which caller opened it: this path
						// sends "MainActivity12", while addFromSdCard sends "MainActivity".
						intent.putExtra("activity", "MainActivity12");

						startActivity(intent);
						overridePendingTransition(0, 0);
					}
					catch (Throwable ex2)
					{
						throw new NoClassDefFoundError(ex2.getMessage());
					}

					
				}
			});

		songPath = prefs.getString("songPath", "");
		namePath = prefs.getString("namePath", "");

		if (!namePath.isEmpty())
		{
			mixImage.setClickable(true);
			mixImage.setAlpha(1.00f);
		}
		// lastIndexOf returns -1 when there is no "/", so adding 1 keeps the whole string, and an
		// empty path gives an empty name. For example, "/sdcard/Music/a.mp3" gives "a.mp3".
		songFileName = songPath.substring( songPath.lastIndexOf("/") + 1 );
		nameFileName = namePath.substring( namePath.lastIndexOf("/") + 1 );

		songInfoText.setText(Html.fromHtml("<font color=#000000>Song Name :</font> <font color=#000000>" + songFileName + "</font>"));
		nameText.setText(nameFileName);
	}
	public void playSong(View view)
	{

    	// songPath is read again on every tap, but once the player is prepared a changed path has
    	// no effect.
    	SharedPreferences prefs = getSharedPreferences("namemixer", MODE_PRIVATE);
		songPath = prefs.getString("songPath", "");
		try
		{
			// Only the first tap sets the source. On later taps the player is already prepared, so
			// this throws IllegalStateException, which is swallowed and the tap just toggles play
			// and pause. A song that can't be read or prepared leaves the player reset and the tap
			// does nothing.
			songPlayer.setDataSource(songPath); 
			songPlayer.prepare();
		}
		catch (IllegalArgumentException | IOException | SecurityException e)
		{songPlayer.reset(); return;}
		catch (IllegalStateException e)
		{}
		// The button shows the action the next tap performs: the play icon while paused and the
		// pause icon while playing.
		if (songPlayer.isPlaying())
		{
			playPauseButton.setBackground(getResources().getDrawable(getResources().getIdentifier("@drawable/play", null, getPackageName())));
			songPlayer.pause();
		}
		else
		{
			songPlayer.start();
			playPauseButton.setBackground(getResources().getDrawable(getResources().getIdentifier("@drawable/pause", null, getPackageName())));
		}
	} 

	public void songInfo(View view)
	{
		// Reads format data from the first track of songPath, which assumes the file has at least
		// one track.
		MediaExtractor mp3Extractor = new MediaExtractor();
		try
		{
		    mp3Extractor.setDataSource(songPath);
		}
		catch (IOException e)
		{
		    e.printStackTrace();            
		    mp3Extractor.release();
		    return;
		}

		MediaFormat mp3Format = mp3Extractor.getTrackFormat(0);
		// KEY_BIT_RATE is in bits per second, so dividing by 1000 gives kbps; for example, 320000
		// becomes 320.
		int bitrate = mp3Format.getInteger(MediaFormat.KEY_BIT_RATE)/1000;
		int sampleRate = mp3Format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
		mp3Extractor.release();

		String bitrateText = String.valueOf(bitrate);
		Toast.makeText(getApplicationContext(), bitrateText, Toast.LENGTH_SHORT).show();

		// A dialog needs the activity's window token to be shown
		final Dialog alert = new Dialog(this);
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setCancelable(true); 
		alert.setContentView(R.layout.song_info);
		alert.setCanceledOnTouchOutside(true);

		TextView songName = (TextView) alert.findViewById(R.id.IdSongName); 
		TextView kbps = (TextView) alert.findViewById(R.id.IdKbps); 

		kbps.setText(bitrateText);
		songName.setText(songFileName);

        alert.show();

	}

	public void addFromSdCard(View view)
	{

		// Request code 103 sends the picker's result to the matching branch of onActivityResult.
		Intent intent = new Intent(this, mp3List2.class);
		intent.putExtra("activity", "MainActivity");
		startActivityForResult(intent, 103);
		overridePendingTransition(0, 0);

	}

	public void makeWithTts(View view)
	{
		
		// Request code 102 sends CreateName's result to onActivityResult, and the "activity" extra
		// with value "Mixer" identifies this caller.
		Intent intent = new Intent(this, CreateName.class);
		intent.putExtra("activity", "Mixer");
		startActivityForResult(intent, 102);
		overridePendingTransition(0, 0);

	}

	public void mixer(View view)
	{

		// Resets the shared typed name to its placeholder text as soon as a mix is requested, even
		// if the mix later fails.
		AppConstants.typedName = "Enter Name";

		mp3Image= (ImageView)findViewById(R.id.mp3);
		rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
		// The spinning mp3 icon marks work in progress. The failure handlers below clear it, but
		// onSuccess leaves it running.
		mp3Image.startAnimation(rotateAnimation);
		final FFmpeg ffmpeg = FFmpeg.getInstance(this);

		try
		{
			// Only the load failure is handled, with a toast; the code below goes on without
			// waiting for onSuccess.
			ffmpeg.loadBinary(new LoadBinaryResponseHandler(){

					@Override
					public void onFailure() 
					{
						mp3Image.clearAnimation();
						Toast.makeText(Mixer.this, "FAIL to Load", Toast.LENGTH_LONG).show();
					}

					@Override
					public void onSuccess()
					{
					}

					@Override
					public void onStart()
					{
					}

					@Override
					public void onFinish()
					{
					}


				});
		}
		catch (FFmpegNotSupportedException e)
		{
			// loadBinary throws this synchronously, which ends the mix before any command is
			// built.
			mp3Image.clearAnimation();
			Toast.makeText(this, "Your Device is Not Supported", Toast.LENGTH_LONG).show();
			return;
		} 


		Environment.getExternalStorageDirectory().getAbsolutePath();
		String outputName = "";


		SharedPreferences prefs = getSharedPreferences("namemixer", MODE_PRIVATE);

		// One filler file in the app's external cache directory, reused for every copy in the
		// concat list.
		String cachePath  = Environment.getExternalStorageDirectory()+ "/Android/data/brarazo.djnamemixer/cache/15";


		// The "No" default marks a missing song so the check below can catch it; namePath still
		// defaults to empty.
		songPath = prefs.getString("songPath","No");
		namePath = prefs.getString("namePath", "");
		// A number must already be stored under "blank"; an empty value makes Integer.valueOf
		// throw NumberFormatException.
		int seconds = Integer.valueOf(prefs.getString("blank", ""));

		if (songPath.equals("No")) 
		{

			Toast.makeText(this,"Please Select Song", Toast.LENGTH_LONG).show();

		}else
		{

			int endTime = 0;

			// MediaPlayer.create prepares the file only to read its length in milliseconds, and
			// the player is released right after.
			MediaPlayer mediaPlayer1 = MediaPlayer.create(Mixer.this, Uri.fromFile(new File(songPath))); 
			// A song the player can't open fails here, as a failed mix does.
			if (mediaPlayer1 == null)
			{
				mp3Image.clearAnimation();
				Toast.makeText(getApplicationContext(), "Fail : Use Another", Toast.LENGTH_LONG).show();
				return;
			}
			endTime = mediaPlayer1.getDuration();
			mediaPlayer1.release();
			int duration = endTime;

			if ( duration < 1) 
			{
				duration = 60;
			}

			// Divides the song length by the chosen seconds, still in milliseconds, then truncates
			// to whole seconds. For example, a 180000 ms song with 30 gives 6000 ms, so 6.
			long repeats = TimeUnit.MILLISECONDS.toSeconds(duration/seconds);
			// Each cachePath entry adds 15 seconds, giving seconds/15 copies: 45 seconds produces
			// "cache|cache|cache". Any other value keeps two copies.
			String fillerPaths = cachePath+"|"+cachePath;

			if (seconds == 30) 
			{
				fillerPaths = cachePath+"|" + cachePath;
			}
			if (seconds == 15) 
			{
				fillerPaths = cachePath;
			}

			if (seconds == 45) 
			{
				fillerPaths = cachePath+"|"+cachePath+"|"+cachePath;
			}
			if (seconds == 60) 
			{
				fillerPaths = cachePath+"|"+cachePath+"|"+cachePath+"|"+cachePath;
			}

			if (repeats == 0)
			{
				repeats = 50;
			}

			for (int i = 1; i <= repeats; i++){
				concatPath = namePath +"|" + fillerPaths + "|";
			}

			// The concat: protocol joins the listed files end to end, so the second input plays
			// the name once and then the filler copies.
			concatPath = namePath +"|" + fillerPaths ;

			outputName = songPath.substring( songPath.lastIndexOf("/") + 1 );


			// The first 15 characters of the song's file name, extension included, form the output
			// name: "my_favorite_song.mp3" becomes "my_favorite_son.mp3".
			if (outputName.length() > 15) {
				outputName = outputName.substring(0, 15);
			}

			// -y overwrites an existing file. Both inputs are doubled in volume, then amix with
			// duration=shortest ends the output when the shorter input ends. The result is stereo
			// 44.1 kHz 320 kbps MP3 with no video stream.
			ffmpegArgs = new String[]{"-y", "-i", songPath, "-i", "concat:" + concatPath, "-filter_complex",
				"[0:a]volume=2.0[a0];[1:a]volume=2.0[a1];[a0][a1]amix=inputs=2:duration=shortest[a]", "-map", "[a]",
				"-c:a", "libmp3lame", "-vn", "-ac", "2", "-ar", "44100", "-ab", "320k", "-metadata",
				"album=DJ Name Mixer Android App By Sample Studio", "-metadata", "artist=DJ Name Mixer by Sample Studio",
				Environment.getExternalStorageDirectory().getAbsolutePath() + "/DjNameMixerPlus/" + outputName + ".mp3"};

			final ProgressDialog progress = new ProgressDialog(this);
			progress.getWindow().setGravity(Gravity.BOTTOM);

			// Song length in milliseconds, read above, used as the denominator for the percentage
			// computed in onProgress.
			final int songLength = endTime;


			progress.setIndeterminate(false); 
			progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL); 
			progress.setTitle("Mixing Name...");
			progress.setMax(100);
			progress.setMessage("File Will Be Save in : /storage/DjNameMixerPlus/");
			// Back presses and outside taps can't close the dialog, so the Stop button and the
			// timer thread are the only ways it goes away.
			progress.setCancelable(false);

	progress.setButton(DialogInterface.BUTTON_NEGATIVE ,"Stop Mixing", new DialogInterface.OnClickListener() { 

			        @Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Toast.makeText(getApplicationContext(), "Mixing Stoped", Toast.LENGTH_LONG).show();

						mp3Image.clearAnimation();
						// Stop kills the running FFmpeg process through the same instance that
						// started it and also stops the spinning icon.
						ffmpeg.killRunningProcesses();
					} 
				});


			// Created on the UI thread during the click, so handleMessage runs there and the
			// dialog's bar is changed only on that thread.
			final Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					progress.incrementProgressBy(1);


				}
			};
			// The timer thread sends one message every 200 ms, each adding 1, so the bar reaches
			// 100 after about 100 × 200 ms = 20 seconds, whatever FFmpeg's real progress is.
			new Thread(new Runnable() { 
					public void run() 
				{
					try
					{
						while (progress.getProgress() <= progress.getMax())
						{
							Thread.sleep(200);

							handler.sendMessage(handler.obtainMessage());
							if (progress.getProgress() == progress.getMax()) {

								
								// Dismissed when the timer reaches max, not when FFmpeg finishes; the
								// thread then ends.
								progress.dismiss();
								break;
							}
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				}).start(); 

			progress.show();              


			try
			{
				// execute returns at once and the callbacks below report the outcome; starting a
				// second command while one runs throws FFmpegCommandAlreadyRunningException.
				ffmpeg.execute(ffmpegArgs, new ExecuteBinaryResponseHandler(){

						@Override
						public void onSuccess(String output)
						{
							// On success the result panel replaces the mix button; tapping it
							// opens MyCreationActivity and then tries the interstitial.
							resultLayout.setVisibility(View.VISIBLE);
							mixImage.setVisibility(View.GONE);
							resultLayout.setOnClickListener(new View.OnClickListener()
								{
									@Override
									public void onClick(View p1)
									{
										Intent intent = new Intent(Mixer.this, MyCreationActivity.class);
										
										startActivity(intent);
										showInterstitialAd();
									}
								});
						}

						@Override
						public void onProgress(String output)
						{
							// FFmpeg status lines carry "time=HH:MM:SS.xx bitrate=..."; the text
							// between the two markers is the elapsed output time.
							int i0 = output.indexOf("time=");
							int i1 = output.indexOf(" bitrate");


							if(i0 != -1 && i1 != -1){

								String time = output.substring(i0+5, i1);

								if(time != ""){
									SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
									timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

									try
									{


										StringBuffer sb = new StringBuffer();

										// Prefixing the epoch date and parsing in UTC turns the
										// clock text into milliseconds. For example, "00:01:00.00"
										// gives 60000, and with songLength 240000 the percent is
										// 60000 * 100 / 240000 = 25.
										sb.append("1970-01-01 ");
										sb.append(time);
										Date date = timeFormat.parse(sb.toString());
										long millis = date.getTime();
										int percent = (int) millis * 100 / songLength;

										// The percentage goes to the activity's own setProgress,
										// while the dialog's bar is driven only by the timer
										// thread.
										Mixer.this.setProgress(percent); 


									}
									catch (ParseException e)
									{}

								}
							}
						}



						@Override
						public void onFailure(String output)
						{

							// Failure only stops the icon and shows a toast; the dialog keeps
							// running on its timer.
							mp3Image.clearAnimation();
							
							Toast.makeText(getApplicationContext(), "Fail : Use Another ", Toast.LENGTH_LONG).show();

						}

						@Override
						public void onStart()
						{
						}

						@Override
						public void onFinish()
						{
						}

					});
			}
			catch (FFmpegCommandAlreadyRunningException e)
			{
				e.printStackTrace();
				// Thrown synchronously by execute when another command still runs; it is handled
				// like a failed mix.
				mp3Image.clearAnimation();
				Toast.makeText(getApplicationContext(), "Fail : Use Another", Toast.LENGTH_LONG).show();
			}       
		}
	}

	
    @Override
	public void onDestroy()
	{
        super.onDestroy();
		
		SharedPreferences preferences = getSharedPreferences("namemixer",MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		// Clearing namePath means the next visit starts with the mix button disabled until a name
		// is made or picked again.
		editor.putString("namePath","");
        editor.commit();

	
		// Stops and frees the preview player; it can't be used after this point.
		songPlayer.stop();
		songPlayer.release();
		
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Both branches read the paths again from the "namemixer" file rather than from data,
		// which is never read here, and then show the song row.
		if (resultCode == RESULT_OK)
		{
			if (requestCode==102) 
			{
				SharedPreferences prefs = getSharedPreferences("namemixer", MODE_PRIVATE);
				prefsEditor = prefs.edit();
				songPath = prefs.getString("songPath","");
				namePath = prefs.getString("namePath", "");
				nameFileName = namePath.substring( namePath.lastIndexOf("/") + 1 );
				nameText.setText(nameFileName);
				// Only the text-to-speech flow (102) updates the typed name.
				makeWithTtsText.setText(AppConstants.typedName);
				songContainer.setVisibility(View.VISIBLE);
			}
			if(requestCode == 103)
			{
				SharedPreferences prefs = getSharedPreferences("namemixer", MODE_PRIVATE);
				prefsEditor = prefs.edit();
				songPath = prefs.getString("songPath","");
				namePath = prefs.getString("namePath", "");
				nameFileName = namePath.substring( namePath.lastIndexOf("/") + 1 );
				nameText.setText(nameFileName);
				songContainer.setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// super finishes this screen, then the home screen is started again.
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
	}
	
	/**
	 * Same flow as on the home screen: load the ad, show it when it arrives, and clear the splash
	 * flag when it is dismissed; load errors leave the flag set.
	 */
	private void showFacebookInterstitial()
	{
		final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
		interstitialAd.setAdListener(new InterstitialAdListener() {

				@Override
				public void onInterstitialDisplayed(Ad ad) {
					Log.e("TAG", "Interstitial ad displayed.");
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					Log.e("TAG", "Interstitial ad dismissed.");
					SplashScreen.showFacebookAd = false;
				}

				@Override
				public void onError(Ad ad, AdError adError) {
					Log.e("TAG", "Interstitial ad failed to load: " + adError.getErrorMessage());
				}

				@Override
				public void onAdLoaded(Ad ad) {
					Log.d("TAG", "Interstitial ad is loaded and ready to be displayed!");
					interstitialAd.show();
				}

				@Override
				public void onLoggingImpression(Ad ad) {
					Log.d("TAG", "Interstitial ad impression logged!");
				}

				@Override
				public void onAdClicked(Ad ad) {
					Log.d("TAG", "Interstitial ad clicked!");
				}
			});

		interstitialAd.loadAd();
	}
	
	
	/**
	 * Reloads after every close, so a fresh ad is ready for the next tap on the result panel.
	 */
	private InterstitialAd createInterstitialAd()
	{
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
		interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
				}

				@Override
				public void onAdOpened() {
				}

				@Override
				public void onAdClosed() {
					loadInterstitialAd();
				}

			});
		return interstitialAd;
	}

	private void loadInterstitialAd() {

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	private void showInterstitialAd() {

		// Does nothing while no ad has loaded, so a tap on the result panel still opens
		// MyCreationActivity without an ad.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}
	

}
