package kr.co.tellalio.axissupportlibrary.storage;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Device check
 */

public class AxSupDevices {
    public final static String TAG = "AxSupDevices";

    /**
     * Evaluated once, when the class loads.
     */
    public static final String ANDROID_EXTERNAL_PUBLIC_DIRECTORY = Environment.getExternalStorageDirectory().getPath();

    public boolean navBar;
    public boolean touchscreen;

    public static AxSupDevices instance;
    public Context context;

    public static final Object lock = new Object();


    public AxSupDevices(Context context) {
        this.context = context;

        // navBar needs ICS or later, a model outside this set, and a navigation bar height above
        // zero.
        Set<String> noNavDevices = new HashSet<>();
        noNavDevices.add("HTC One V");
        noNavDevices.add("HTC One S");
        noNavDevices.add("HTC One X");
        noNavDevices.add("HTC One XL");
        noNavDevices.add("ITQ700");

        //if model does not defined to no_nev_devices, this device has navigation bar
        navBar = AxSupAndroidUtil.isICSOrLater() && !noNavDevices.contains(Build.MODEL) && getNavigationBarHeight() > 0;

        //touchscreen check
        touchscreen = context.getPackageManager().hasSystemFeature("android.hardware.touchscreen");

        //check leanback (for TV)
        context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);

        //todo check combine bar for x86
        if (TextUtils.equals(Build.BRAND, "Swisscom")) {

        } else if (TextUtils.equals(Build.BOARD, "sprint")) {

        }
    }

    /**
     * get instance
     *
     * @param context context
     * @return this
     */
    public static AxSupDevices getInstance(Context context) {
        // Only the first context builds the instance. Later calls swap in their own context
        // outside the lock, so the latest caller's context is used afterwards.
        synchronized (lock) {
            if (instance == null) {
                instance = new AxSupDevices(context);
            }
        }

        if (instance.context != context) {
            instance.context = context;
        }

        return instance;
    }

    /**
     * get android OS version
     *
     * @return os version
     */
    public static String getAndroidVersion() {
        // Example: RELEASE "14" with SDK_INT 34 gives "14 (34)".
        return Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")";
    }

    /**
     * get external storage paths
     *
     * @return all external storage path
     */
    public static ArrayList<String> getStorageDirectories() {
        // The primary external storage path is always added first, so the result is never empty,
        // even if /proc/mounts cannot be read.
        ArrayList<String> possibleAliasDirectories = new ArrayList<>();

        /*
          Get aliases sdcard paths generally
         */
        possibleAliasDirectories.add(Environment.getExternalStorageDirectory().getPath());

        /*
          support fs types
         */
        final List VALID_FS_TYPES = Arrays.asList("vfat", "exfat", "sdcardfs", "fuse", "ntfs",
                "fat32", "ext3", "ext4", "esdfs");
        // A tmpfs mount is skipped even when it sits under an included prefix.
        final List INVALID_FS_TYPES = Arrays.asList("tmpfs");

        final String[] INCLUDE_PREFIXES = {"/mnt", "/Removable", "/storage"};
        // Checked before the include rules, so "/mnt/secure/x" is rejected although it starts with
        // "/mnt".
        final String[] EXCLUDE_PREFIXES = {"/mnt/secure", "/mnt/shell", "/mnt/asec", "/mnt/obb",
                "/mnt/media_rw/extSdCard", "/mnt/media_rw/sdcard", "/storage/emulated"};

        final String[] VALID_DEVICE_PREFIXES = {"/dev/block/vold", "/dev/fuse", "/mnt/media_rw"};

        // Collect all storage locations by parsing the /proc/mounts file
        BufferedReader reader = null;
        try {
            // Each line reads "device mount fstype options ...". On a read error, the paths
            // collected so far are returned.
            reader = new BufferedReader(new FileReader("/proc/mounts"));
            String line;
            while ((line = reader.readLine()) != null) {
                StringTokenizer tokenizer = new StringTokenizer(line, " ");
                String deviceDir = tokenizer.nextToken(); // ignore  : c1037d61
                String mountDir = tokenizer.nextToken();  // mountDir : /mnt/sdcard
                String fsType = tokenizer.nextToken();    // fsType : vfat

                // 1. Check if we've already found a directory's path
                if (possibleAliasDirectories.contains(mountDir)) {
                    continue;
                }

                // 2. Check the fs type of the mount point. If it's invalid, move onto the next mount
                if (INVALID_FS_TYPES.contains(fsType)) {
                    continue;
                }

                // 3. Check if the mount directory should be excluded
                if (AxSupStrings.startsWith(EXCLUDE_PREFIXES, mountDir)) {
                    continue;
                }

                // 4. Check if the device directory starts with a valid device prefix
                if (!AxSupStrings.startsWith(VALID_DEVICE_PREFIXES, deviceDir)) {
                    continue;
                }

                // 5. The fs type must be valid or the mount directory must start with an included prefix
                if (!(VALID_FS_TYPES.contains(fsType) || AxSupStrings.startsWith(INCLUDE_PREFIXES, mountDir))) {
                    continue;
                }

                // Replace an entry with the same name, then add the mount directory to the list
                int num;
                // An earlier entry whose name matches this mount's last path segment is removed,
                // so the later mount takes its place and each name appears once.
                if ((num = AxSupStrings.containsName(possibleAliasDirectories, AxSupFileUtils.getFileNameFromPath(mountDir))) > -1) {
                    possibleAliasDirectories.remove(num);
                }
                possibleAliasDirectories.add(mountDir);
            }
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }

        return possibleAliasDirectories;
    }

    /**
     * Check Wifi is connected or not
     *
     * @return if true = connected
     */
    public boolean isWifi() {
        // Counts a Wi-Fi network that is still connecting. Any other active network type gives
        // false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

        boolean isWiFi;
        if (activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            isWiFi = activeNetwork.isConnectedOrConnecting();
        } else {
            isWiFi = false;
        }
        return isWiFi;
    }

    /**
     * Checks network is connected or not
     */
    public static boolean hasConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            // Requires a fully connected network, unlike isWifi, which also accepts connecting.
            return ni != null && ni.isConnected();
        }
        return false;
    }

    /**
     * Check external storage is mounted or not
     *
     * @return if external storage is mounted = true
     */
    public static boolean hasExternalStorage() {
        // Only MEDIA_MOUNTED counts. A read-only mount returns false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Check device support navigation bar or not
     *
     * @return height of navigation bar
     */
    public int getNavigationBarHeight() {
        boolean hasNavigationBar = true;
        // The platform's config_showNavigationBar flag wins when present. Without it, a bar is
        // assumed when either the hardware back key or the home key is missing.
        int id = context.getResources().getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = context.getResources().getBoolean(id);
        } else { // Check for keys
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
            hasNavigationBar = !hasBackKey || !hasHomeKey;
        }
        if (!hasNavigationBar) {
            return 0;
        }

        // A device with a permanent menu key reports 0, even when the flag says a bar exists.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        int result = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0 && !hasMenuKey) {
            // Size in pixels, not dp.
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Check device has navigation bar or not
     *
     * @return if true = has nav bar
     */
    public boolean hasNavBar() {
        return navBar;
    }

    /**
     * Check device has touchscreen or not
     *
     * @return if true = has touchscreen
     */
    public boolean hasTsp() {
        return touchscreen;
    }

    /**
     * Check phone type for telephony phone or tablet
     *
     * @return returns as phone or not
     */
    public boolean isPhone() {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int phoneType = manager.getPhoneType();
        // Any telephony radio counts, so a tablet with a SIM also reports true.
        boolean isPhone = phoneType != TelephonyManager.PHONE_TYPE_NONE;
        return isPhone;
    }

    /**
     * has combine bar (ex. notebook tablet x86)
     */
    public boolean hasCombBar() {
        isPhone();
        return false;
    }

}
