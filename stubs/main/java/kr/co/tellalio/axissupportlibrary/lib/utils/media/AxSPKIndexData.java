// Stand-in for the bundled player library's missing class AxSPKIndexData.
package kr.co.tellalio.axissupportlibrary.lib.utils.media;

/**
 * One entry of the "data" array of a package index, bound by Gson (AxIndexJsonDeserializer).
 */
public class AxSPKIndexData {
    private String path;

    public String getPath() {
        return path;
    }
}
