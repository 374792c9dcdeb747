/*
 * Clears the keep-screen-on window flag when the effect that set it is disposed.
 */
package app.ui.util

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

/**
 * Window 플래그 해제 로직을 분리
 */
class KeepScreenOnDisposable(
    private val window: Window?
) : DisposableEffectResult {
    override fun dispose() {
        // A null window makes this do nothing.
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
