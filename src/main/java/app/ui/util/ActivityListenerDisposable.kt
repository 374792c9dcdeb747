/*
 * Undoes the registration made by ActivityDisposableEffect when the effect leaves composition.
 */
package app.ui.util

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.app.OnPictureInPictureModeChangedProvider
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

/**
 * dispose 시 PIP 모드 변경 리스너를 제거합니다.
 */
class ActivityListenerDisposable(
    private val activity: Activity?,
    private val listener: Consumer<PictureInPictureModeChangedInfo>,
) : DisposableEffectResult {
    override fun dispose() {
        // The cast mirrors registration, so a null activity or one without the provider interface
        // makes dispose do nothing.
        val provider = activity as? OnPictureInPictureModeChangedProvider
        provider?.removeOnPictureInPictureModeChangedListener(listener)
    }
}
