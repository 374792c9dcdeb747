// Stand-in for the bundled player library's missing class AxSupAndroidUtil.
package kr.co.tellalio.axissupportlibrary.storage;

import android.os.Build;

public class AxSupAndroidUtil {

    public static boolean isICSOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    public static boolean isMarshMallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
