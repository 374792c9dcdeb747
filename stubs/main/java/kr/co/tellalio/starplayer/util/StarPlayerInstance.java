// Stand-in for the bundled player library's missing class StarPlayerInstance.
package kr.co.tellalio.starplayer.util;

import kr.co.tellalio.starplayer.manager.MediaInitManager;

/**
 * Holds the engine (libaxis) instance the last MediaInitManager created, until it is released.
 */
public class StarPlayerInstance {
    private static MediaInitManager sLibAxis;

    public static synchronized void setLibAxis(MediaInitManager engine) {
        sLibAxis = engine;
    }

    public static synchronized void releaseLibAxis() {
        if (sLibAxis != null) {
            sLibAxis.release();
            sLibAxis = null;
        }
    }
}
