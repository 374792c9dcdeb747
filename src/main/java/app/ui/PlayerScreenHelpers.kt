package app.ui

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.PictureInPictureModeChangedInfo
import androidx.core.util.Consumer
import app.context.findActivity
import app.ui.util.keepScreenOn
import app.ui.util.testTag

/** Keeps the screen on while in composition. */
@Composable
fun KeepScreenOn() = keepScreenOn()

/** Whether the activity is in picture-in-picture mode, following its changes. */
@Composable
fun rememberIsInPipMode(): Boolean {
    val activity: Activity = LocalContext.current.findActivity()
    var inPip by remember(activity) { mutableStateOf(activity.isInPictureInPictureMode) }
    DisposableEffect(activity) {
        val listener = Consumer<PictureInPictureModeChangedInfo> { inPip = it.isInPictureInPictureMode }
        (activity as? ComponentActivity)?.addOnPictureInPictureModeChangedListener(listener)
        onDispose { (activity as? ComponentActivity)?.removeOnPictureInPictureModeChangedListener(listener) }
    }
    return inPip
}

/** A test tag that UI tools outside Compose also see, as a resource id. */
fun Modifier.testTagAsResourceId(tag: String): Modifier = testTag(tag)
