// Stand-in for the bundled player library's missing class LicenseController.
package kr.co.tellalio.starplayer.controller;

import android.content.Context;

import kr.co.tellalio.event.LicenseManager;
import kr.co.tellalio.event.dao.AuthInfo;

/**
 * Checks a licence key with the licence server (LicenseManager), which always refuses.
 */
public class LicenseController {
    private final String mLicense;
    private final LicenseManager.LicenseCertifyListener mListener;

    public LicenseController(String license, LicenseManager.LicenseCertifyListener listener, Context context) {
        mLicense = license;
        mListener = listener;
    }

    public void checkedLicense() {
        LicenseManager.certify(mLicense, mListener);
    }

    /**
     * Decodes a licence key into what it grants. Only a key the licence server has certified
     * decodes, and it certifies none: the answer is null, which callers report as a licence error.
     */
    public static AuthInfo getLicenseData(String license, Context context) {
        return null;
    }
}
