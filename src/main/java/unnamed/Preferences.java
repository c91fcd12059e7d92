/*
 * Lazily creates one shared Preferences object that reads and writes strings in a private
 * SharedPreferences file named after the app-name resource. Each getInstance call replaces the
 * stored context and name, so every use goes through the context passed most recently.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import brarazo.djnamemixer.R;

//[-------------------------------------------------FOR SHARED PREFERENCES------------------------------------------]

public class Preferences {

    private static Preferences instance;
    private static Context appContext;
    public static String appName;

    public static Preferences getInstance(Context context) {
        appContext = context;
        appName= context.getString(R.string.app_name);
        if (instance == null) {
            instance = new Preferences();
        }
        return instance;
    }

    public String getString(String key) {
        if (appContext != null) {
            SharedPreferences preferences = appContext.getSharedPreferences(appName, Context.MODE_PRIVATE);
            // A missing key gives an empty string.
            return preferences.getString(key, "");
        }
        return "";
    }

    public void putString(String key,String value){
        // getInstance must have run first; unlike getString, this method does not check appContext
        // for null.
        SharedPreferences sp=appContext.getSharedPreferences(appName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString(key,value);
        // commit writes synchronously and blocks the calling thread until the write ends.
        editor.commit();
    }
}
