/*
 * Sets up the player once its container has been laid out. On the first layout pass it builds a
 * player controller wired to the host's callbacks and the activity window, and starts a license
 * check. It then marks the host prepared and hands it the controller. The license result arrives
 * later through the listener, which sets the host ready and reports a playback error on failure.
 */
package player.starplayer

import android.content.Context
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import app.error3.MessageException
import app.license.findActivity
import kr.co.tellalio.event.LicenseManager
import kr.co.tellalio.starplayer.controller.LicenseController
import kr.co.tellalio.starplayer.controller.PlayerController
import kr.co.tellalio.starplayer.view.StarPlayerView

class PlayerSetupLayoutListener(
    private val layout: FrameLayout,
    private val host: QubeStarPlayer,
    private val playerView: StarPlayerView,
    private val context: Context,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Unregistering first means later layout passes don't repeat the setup.
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val controller = PlayerController(
            playerView,
            context,
            host.playerCallback,
        )
        controller.resetLicense("<STARPLAYER_LICENSE_KEY>")
        controller.setReferer("app.example")
        controller.setAspect(0)
        val window = context.findActivity().window
        controller.setBlockCapture(null, window, host.secureCallback, true)

        // The license check counts as finished whether it succeeds or fails
        val licenseController = LicenseController(
            "<STARPLAYER_LICENSE_KEY>",
            object : LicenseManager.LicenseCertifyListener {
                override fun onFailed() {
                    host.ready = true
                    host.listener?.setPlaybackError(MessageException("license onFailed"))
                }

                override fun onSuccess() {
                    host.ready = true
                }
            },
            context,
        )

        licenseController.checkedLicense()
        // Set right after the check starts, before its result arrives.
        host.prepared = true
        host.player = controller
    }
}
