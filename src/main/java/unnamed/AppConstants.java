/*
 * Holds process-wide static values: fixed links, a version code, the app name, an on flag, the
 * name the user typed, and the selected file paths that the adapter and the menu listener index by
 * list position.
 */
package unnamed;

import java.util.ArrayList;

public class AppConstants {

    public static String serviceUrl="http://api.example/service/storeGCM/photo_maker";

    public static String playStoreUrl="https://play.google.com/store/apps/details?id=com.example.djnamemixer";

    public static String developerUrl="https://play.google.com/store/apps/developer?id=Example+Developer";

    public static String blogUrl="https://blog.example/";

    public static int versionCode=1187;

    public static String appName="DJ Name Mixer";

    public static boolean enabledFlag=true;

    public static String typedName;

    public static ArrayList<String> selectedPaths = new ArrayList<String>();

}
