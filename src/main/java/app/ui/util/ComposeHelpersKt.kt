package app.ui.util

import android.content.res.Resources
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalContext
import app.context.findActivity
import app.model.TextFormatter
import app.alertdialog.ResourceProvider
import androidx.core.util.Consumer
import androidx.core.app.PictureInPictureModeChangedInfo

@Composable
fun getString(@StringRes resId: Int): String = ResourceProvider.current.getString(resId)

/**
 * 지정된 리소스 ID에 해당하는 문자열을 가져옵니다.
 * 리소스를 찾을 수 없는 경우, NotFoundException을 발생시키는 대신 빈 문자열("")을 반환합니다.
 */
@Composable
fun getStringOrEmpty(
    @StringRes resId: Int
): String {
    val provider = ResourceProvider.current
    return try {
        provider.getString(resId)
    } catch (_: Resources.NotFoundException) {
        // 실제 리소스를 찾을 수 없는 경우 안전하게 빈 문자열 반환
        ""
    }
}

/**
 * 지정된 리소스 ID에 해당하는 포매팅 문자열을 가져옵니다.
 * 리소스를 찾을 수 없는 경우, NotFoundException을 발생시키는 대신 빈 문자열("")을 반환합니다.
 */
@Composable
fun getFormattedStringOrEmpty(
    @StringRes resId: Int,
    vararg args: Any
): String {
    // Only NotFoundException is caught. Any other exception from format propagates.
    val formatter: TextFormatter = ResourceProvider.current
    return try {
        formatter.format(resId, *args) // vararg as TextFormatter.format argument
    } catch (_: Resources.NotFoundException) {
        // 실제 리소스를 찾을 수 없는 경우 안전하게 빈 문자열 반환
        ""
    }
}

/**
 * 현재 Activity가 Picture-in-Picture (PIP) 모드인지 여부를 반환하고,
 * 모드 변경 시 Composable의 재구성을 트리거합니다.
 */
@Composable
fun isInPictureInPictureMode(): Boolean {
    val context = LocalContext.current
    val activity = context.findActivity()
    // Seeded once from the current mode. Later changes arrive only through the listener.
    val pipStateObserver = remember {
        mutableStateOf(activity.isInPictureInPictureMode)
    }
    val pipModeObserver = remember { PictureInPictureObserver(pipStateObserver) }
    // A new Consumer is built on each recomposition, but the Unit-keyed effect registers only the
    // first one and disposes that same instance.
    val activityListener = Consumer<PictureInPictureModeChangedInfo>(pipModeObserver)

    DisposableEffect(Unit) {
        ActivityDisposableEffect(activity, activityListener).invoke(this)
    }

    return pipStateObserver.value
}
