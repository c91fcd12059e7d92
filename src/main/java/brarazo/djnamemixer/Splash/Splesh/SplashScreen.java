package brarazo.djnamemixer.Splash.Splesh;

/**
 * Flags shared by CreateName and Mixer for the length of the app's process.
 */
public class SplashScreen {
    /** Mixer shows the Facebook interstitial while this holds and clears it once dismissed. */
    public static boolean showFacebookAd = true;
    /** Set once CreateName has made a name. */
    public static boolean nameCreated = false;
}
