package app.playback

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.ui.graphics.Color

// The player's icon buttons are drawn on the video: white icons with a white, unbounded ripple.

fun playerIconTint(): Color = playbackIconColor()

fun playerIconIndication(): IndicationNodeFactory = playbackRipple()

/** The bottom controls' name for the icons' ripple. */
fun rememberDraggableState(): IndicationNodeFactory = playbackRipple()

/** The bottom controls' name for the icons' tint. */
fun rememberSliderSize(): Color = playbackIconColor()
