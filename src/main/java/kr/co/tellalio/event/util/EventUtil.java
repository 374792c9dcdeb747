/*
 * Looks up a key in the starplayer.properties asset, loaded through the application context. The
 * two-argument overload first checks StarPlayerPreferences and reads the asset only when the
 * stored value is empty.
 */
package kr.co.tellalio.event.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import kr.co.tellalio.axissupportlibrary.lib.StarPlayerApplication;
import kr.co.tellalio.starplayer.preferences.StarPlayerPreferences;

public class EventUtil {
	@SuppressWarnings("resource")
	public static String getProperty(String key) {
		Properties properties = new Properties();

		InputStream is = null;
		String result = "";
		try {
			is = StarPlayerApplication.getAppContext().getAssets().open("starplayer.properties");

			if (is != null) {
				properties.load(is);
				// Properties.getProperty returns null for an absent key, so the result is null in
				// that case, while a failed open or load leaves it as "".
				result = properties.getProperty(key);
			}
		} catch (IOException e ) {
			// keep the value read so far
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	@SuppressWarnings("resource")
	public static String getProperty(String key, Context context) {
		String ret = "";
		ret = StarPlayerPreferences.getStringValue(context, key, "");
		// An empty stored value counts as unset, so the asset file is consulted instead.
		if (!ret.isEmpty()) {
			return ret;
		}

		Properties properties = new Properties();

		InputStream is = null;
		String result = "";
		try {
			// The asset is read through the application context, not the one passed in, which
			// serves only the preferences lookup.
			AssetManager assetManager = StarPlayerApplication.getAppContext().getAssets();
			is = assetManager.open("starplayer.properties");

			if (is != null) {
				properties.load(is);
				result = properties.getProperty(key);
			}
		} catch (IOException e ) {
			// keep the value read so far
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}
}
