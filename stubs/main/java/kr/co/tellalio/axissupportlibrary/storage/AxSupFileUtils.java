// Stand-in for the bundled player library's missing class AxSupFileUtils.
package kr.co.tellalio.axissupportlibrary.storage;

public class AxSupFileUtils {

    /**
     * Last segment of a path, e.g. "/mnt/media_rw/sdcard1" gives "sdcard1".
     */
    public static String getFileNameFromPath(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
