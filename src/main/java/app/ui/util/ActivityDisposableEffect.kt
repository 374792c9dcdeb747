/*
 * Registers a picture-in-picture mode listener on the activity when a DisposableEffect starts, and
 * returns an ActivityListenerDisposable that removes that same listener on dispose. If the
 * activity is null or lacks OnPictureInPictureModeChangedProvider, registration is silently
 * skipped.
 */
package app.ui.util

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.app.OnPictureInPictureModeChangedProvider
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer

/**
 * PIP 모드 변경 리스너를 등록하고, 해제용 DisposableEffectResult를 반환합니다.
 */
class ActivityDisposableEffect(
    private val activity: Activity?,
    private val observer: Consumer<PictureInPictureModeChangedInfo>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val provider = activity as? OnPictureInPictureModeChangedProvider
        provider?.addOnPictureInPictureModeChangedListener(observer)

        // The same observer instance goes to the disposable, since removal only matches the exact
        // listener that was added.
        return ActivityListenerDisposable(activity, observer)
    }
}
