package app.media.cookie

import android.view.SurfaceView
import androidx.constraintlayout.widget.ConstraintLayout
import app.typing.l_2
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * This launcher launches updates to the surface view aspect ratio.
 */
class AspectRatioLauncher(
  private val qubePlayer: PlayerController2,
  private val surfaceView: SurfaceView
) {

  /**
   * This function updates the aspect ratio of the given surface view upon
   * value change.
   */
  suspend fun CoroutineScope.launchAspectRatioUpdates() {
    l_2.v(qubePlayer.videoAspectRatio) { aspectRatio: Float ->
      val lp = surfaceView.layoutParams as ConstraintLayout.LayoutParams
      // Locale.US keeps a decimal point, e.g. 1.7777 becomes "1.78:1"; a comma from other locales
      // would not parse as a ratio.
      lp.dimensionRatio = String.format(Locale.US, "%.2f:1", aspectRatio)
      // Reassigning the params makes the view apply them.
      surfaceView.layoutParams = lp
    }
  }
}
