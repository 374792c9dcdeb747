// Stand-in for the bundled player library's missing class StarPlayerConst.
package kr.co.tellalio.axissupportlibrary.lib;

public class StarPlayerConst {
    /**
     * Models whose HDMI state file is not trusted; isHDMIConnected reports them as not connected.
     * The stand-in knows of no such model.
     */
    public static final String[] EXCLUSIVE_LIST_HDMI_DEVICE = {};
}
