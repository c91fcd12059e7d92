/*
 * Serves as the home screen. On creation it asks for storage permissions on API 23 and later, may
 * show a Facebook interstitial once, and preloads two Google interstitials that share one ad unit.
 * The button handlers open the name creator, the saved-files lists or the DJ mixer, and some of
 * them play a click sound first. The general interstitial is shown right after another screen
 * starts and reloads itself when closed. The DJ mixer ad instead stands in front of
 * DJMixerActivity, whose launch moves into that ad's close callback, so onCreate must have set up
 * both ads before any handler runs.
 */
package brarazo.djnamemixer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import adrt.ADRTLogCatReader;
import unnamed.PermissionUtils;

import brarazo.djnamemixer.DJSongMixer.Activity.DJMixerActivity;

public class MainActivity extends Activity
{
	/**
	 * Each handler that plays the click replaces this with a new player, and the completion
	 * listener releases that player, so after playback the field points at a released player.
	 */
	MediaPlayer clickSound;
	/**
	 * General interstitial, shown after this screen starts another one and reloaded whenever it
	 * closes.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Second interstitial on the same ad unit, kept for the DJ mixer button; its close callback is
	 * what opens DJMixerActivity.
	 */
	private InterstitialAd djMixerAd;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		ADRTLogCatReader.onContext(this, "com.aide.ui");
        // Window flags and requestWindowFeature have to be applied before setContentView, because
        // requesting a feature after content is added throws an AndroidRuntimeException.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                             WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
        // Below API 23 storage permissions are granted at install, so only newer versions are
        // checked and prompted at startup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasStoragePermissions()) {
                requestStoragePermissions();
            }
        }
		// This flag lives on the splash activity and is cleared when this interstitial's
		// onInterstitialDismissed() callback fires, so later visits skip it.
		if (brarazo.djnamemixer.Splash.Splesh.MainActivity.showFacebookAd == true)
		{
			showFacebookInterstitial();
		}
		
		// Both ads have to exist before any click handler runs: showInterstitialAd checks for
		// null, but djmixer calls isLoaded on djMixerAd directly.
		interstitialAd = createInterstitialAd();
        loadInterstitialAd();
		
		djMixerAd =  createDjMixerAd();
		loadDjMixerAd();
		
	}


	public void startMixing(View v)
	{
		clickSound = MediaPlayer.create(this, R.raw.click);
		clickSound.setOnCompletionListener(MediaPlayer::release);
		clickSound.start();

        // On API 22 and lower the screen opens without a permission check; on 23 and up a missing
        // grant brings up the prompt and nothing opens on that tap.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Intent i = new Intent(getApplicationContext(), CreateName.class);
			startActivity(i);
			// The ad is shown after startActivity, so it appears over the new screen; if no ad has
			// loaded yet, nothing is shown.
			showInterstitialAd();
        } else {

            // Marshmallow+
            if (hasStoragePermissions()) {

				Intent i = new Intent(getApplicationContext(), CreateName.class);
				startActivity(i);
				showInterstitialAd();
				overridePendingTransition(0,0);

            } else {
                requestStoragePermissions();

            }

        }
	}


	public void createName(View v)
	{
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            try
			{
                // Class.forName resolves the activity by its full name at run time; any failure,
                // including ClassNotFoundException, is rethrown unchecked as NoClassDefFoundError.
                startActivity(new Intent(this, Class.forName("brarazo.djnamemixer.CreateName")));
            }
			catch (Throwable ex2)
			{
                throw new NoClassDefFoundError(ex2.getMessage());
            }
        } else {

            // Marshmallow+
            if (hasStoragePermissions()) {
                try
				{
                    startActivity(new Intent(this, Class.forName("brarazo.djnamemixer.CreateName")));
                }
				catch (Throwable ex2)
				{
                    throw new NoClassDefFoundError(ex2.getMessage());
                }

            } else {
                requestStoragePermissions();

            }

        }

	}

	
	public void nameList(View v)
	{
		try
		{
			// Same lookup-and-rethrow pattern as createName, but with no permission check, click
			// sound or ad.
			startActivity(new Intent(this, Class.forName("brarazo.djnamemixer.ListFiles")));
		}
		catch (Throwable ex2)
		{
			throw new NoClassDefFoundError(ex2.getMessage());
		}
	}

        /**
         * Both read and write access must be granted; if either is missing the result is false.
         * Each call in this class runs only on API 23 or later, where Context.checkSelfPermission
         * exists.
         */
        public boolean hasStoragePermissions() {

            int permWrite = getApplicationContext().checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            int permRead = getApplicationContext().checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");

            return permWrite == PackageManager.PERMISSION_GRANTED && permRead == PackageManager.PERMISSION_GRANTED;
        }

        private void requestStoragePermissions() {
            String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE};
            // Request code 1 identifies this prompt in any permission result callback.
            int REQUEST_EXTERNAL_STORAGE = 1;
            // We don't have permission, so need to ask the user
            PermissionUtils.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
	
	
	public void listFiles(View v )
	{
		clickSound = MediaPlayer.create(this, R.raw.click);
		clickSound.setOnCompletionListener(MediaPlayer::release);
		clickSound.start();

		try
		{
			Intent intent = new Intent(this, Class.forName("brarazo.djnamemixer.MyCreationActivity"));
			// The "action" extra with value "dj" goes to MyCreationActivity, and finishing right
			// after the start keeps this screen off the back stack beneath it.
			intent.putExtra("action", "dj");
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(intent);
			showInterstitialAd();
			finish();
			overridePendingTransition(0, 0);
		}
		catch (Throwable ex2)
		{
			throw new NoClassDefFoundError(ex2.getMessage());
		}

	}
	
	public void djmixer(View v)
	{
		// When the DJ ad is ready, opening DJMixerActivity waits for the ad's onAdClosed;
		// otherwise the screen opens at once. For example, a tap before the first load finishes
		// goes straight to the mixer.
		if (djMixerAd.isLoaded()) 
		{
			showDjMixerAd();

		} else
		{
			startActivity(new Intent(getApplicationContext(), DJMixerActivity.class));

		}
		
	}
	
	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// super finishes this activity, then the splash activity is started again instead of
		// leaving the app.
		startActivity(new Intent(getApplicationContext(), brarazo.djnamemixer.Splash.Splesh.MainActivity.class));
	}
	
	/**
	 * Loads a Facebook interstitial and shows it as soon as it arrives. A load error is only
	 * logged, so the splash flag stays set and the next onCreate tries again.
	 */
	private void showFacebookInterstitial()
	{
		// Declared final so the anonymous listener can call show() on it.
		final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, getResources().getString(R.string.fb_interstitial));
		interstitialAd.setAdListener(new InterstitialAdListener() {

				@Override
				public void onInterstitialDisplayed(Ad ad) {
					Log.e("TAG", "Interstitial ad displayed.");
				}

				@Override
				public void onInterstitialDismissed(Ad ad) {
					Log.e("TAG", "Interstitial ad dismissed.");
					brarazo.djnamemixer.Splash.Splesh.MainActivity.showFacebookAd = false;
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
	 * Builds the general interstitial. Its only active callback reloads a fresh ad after each
	 * close, so one is normally ready for the next showInterstitialAd.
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

        // The null and load checks make this a no-op until an ad is ready, so callers can invoke
        // it unconditionally.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
	

    /**
     * Uses the same ad unit as the general ad, but onAdClosed both reloads and launches
     * DJMixerActivity, so the ad acts as a gate in front of that screen.
     */
    private InterstitialAd createDjMixerAd() {

        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {}

                @Override
                public void onAdOpened() {}

                @Override
                public void onAdClosed() {
					loadDjMixerAd();
					startActivity(new Intent(getApplicationContext(), DJMixerActivity.class));
                }

            });
        return interstitialAd;
    }


    /**
     * Each call sends a new request for djMixerAd: once from onCreate and again after every close.
     */
    private void loadDjMixerAd() {

        AdRequest adRequest = new AdRequest.Builder().build();
        djMixerAd.loadAd(adRequest);
    }

    private void showDjMixerAd() {

        if (djMixerAd != null && djMixerAd.isLoaded()) {
            djMixerAd.show();
        }
    }

}
