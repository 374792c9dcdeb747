/*
 * Implements both license certify callbacks as empty bodies, ignoring either result.
 */
package app.license

import kr.co.tellalio.event.LicenseManager

class LicenseCertifyNoOpListener : LicenseManager.LicenseCertifyListener {
    override fun onSuccess() {}
    override fun onFailed() {}
}
