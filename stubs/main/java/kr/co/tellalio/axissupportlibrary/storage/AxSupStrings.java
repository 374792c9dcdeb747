// Stand-in for the bundled player library's missing class AxSupStrings.
package kr.co.tellalio.axissupportlibrary.storage;

import java.util.List;

public class AxSupStrings {

    /**
     * Whether text starts with any of the prefixes.
     */
    public static boolean startsWith(String[] prefixes, String text) {
        for (String prefix : prefixes) {
            if (text.startsWith(prefix)) return true;
        }
        return false;
    }

    /**
     * Index of the first path whose last segment equals name, or -1.
     */
    public static int containsName(List<String> paths, String name) {
        for (int i = 0; i < paths.size(); i++) {
            if (AxSupFileUtils.getFileNameFromPath(paths.get(i)).equals(name)) return i;
        }
        return -1;
    }
}
