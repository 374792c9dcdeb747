// Stand-in for the bundled player library's missing class StarPlayerPreferences.
package kr.co.tellalio.starplayer.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's settings (licence key, referer, event server, licence state) in one
 * SharedPreferences file.
 */
public class StarPlayerPreferences {
    private static final String NAME = "starplayer_preferences";
    private static final String KEY_LICENSE_ENABLED = "license_enabled";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setLicenseEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_LICENSE_ENABLED, enabled).apply();
    }
}
