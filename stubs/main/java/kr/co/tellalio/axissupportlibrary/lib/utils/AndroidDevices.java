// Stand-in for the bundled player library's missing class AndroidDevices.
package kr.co.tellalio.axissupportlibrary.lib.utils;

import kr.co.tellalio.axissupportlibrary.lib.StarPlayerApplication;

public class AndroidDevices {

    /**
     * Whether the device has a touchscreen, read from the application context set through
     * StarPlayerApplication.setAppContext.
     */
    public static boolean hasTsp() {
        return StarPlayerApplication.getAppContext().getPackageManager()
                .hasSystemFeature("android.hardware.touchscreen");
    }
}
