package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.util.isInPictureInPictureMode
import app.ui.util.keepScreenOn
import app.ui.util.testTag

/** Keeps the screen on while in composition. */
@Composable
fun KeepScreenOn() = keepScreenOn()

/** Whether the activity is in picture-in-picture mode, following its changes. */
@Composable
fun rememberIsInPipMode(): Boolean = isInPictureInPictureMode()

/** A test tag that UI tools outside Compose also see, as a resource id. */
fun Modifier.testTagAsResourceId(tag: String): Modifier = testTag(tag)
