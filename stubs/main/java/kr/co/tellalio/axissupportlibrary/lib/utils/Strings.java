// Stand-in for the bundled player library's missing class Strings.
package kr.co.tellalio.axissupportlibrary.lib.utils;

public class Strings {
    private static final String PKG = "kr.co.tellalio.starplayer.";

    /**
     * Prefixes the library's package, e.g. "remote." gives "kr.co.tellalio.starplayer.remote.".
     */
    public static String buildPkgString(String string) {
        return PKG + string;
    }
}
