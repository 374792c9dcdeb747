/*
 * Holds license and service settings as public mutable fields that other code fills in. It has no
 * logic beyond two constructors and a readable dump for logging.
 */
package kr.co.tellalio.axissupportlibrary.lib.model;

public class LicenseData {

    public int errorCode;
    public String resultMsg;
    public String msgType;
    public String updateDate;
    public String companyName;
    public String serviceName;
    public String serviceDomain;
    public String urlServiceIcon;
    public String urlLauncherImage;
    public String urlAppEvent;
    public String urlScms;
    /**
     * Starts false, the same as Java's default for a boolean, so the license counts as disabled
     * until some code sets it true.
     */
    public boolean licenseEnable = false;
    public boolean mp3Enable;
    public boolean isJsonfFormat;
    public boolean pmpMode;
    public String serverTime;
    public String license;

    // Error codes
    public static final int ERROR_CODE_LICENSE_NOT_FOUND = 0x1;

    /**
     * Sets only license; every other field keeps its default of null, false or 0.
     */
    public LicenseData(String _license) {
        license = _license;
    }

    public LicenseData() {
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null prints as 'null'. serverTime and
        // isJsonfFormat do not appear in the output.
        return "LicenseData{" +
                "errorCode=" + errorCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", msgType='" + msgType + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", companyName='" + companyName + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", serviceDomain='" + serviceDomain + '\'' +
                ", urlServiceIcon='" + urlServiceIcon + '\'' +
                ", urlLauncherImage='" + urlLauncherImage + '\'' +
                ", urlAppEvent='" + urlAppEvent + '\'' +
                ", urlScms='" + urlScms + '\'' +
                ", licenseEnable=" + licenseEnable +
                ", mp3Enable=" + mp3Enable +
                ", license='" + license + '\'' +
                ", pmpMode=" + pmpMode +
                '}';
    }
}
