package app.playback

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.material3.ripple
import androidx.compose.ui.graphics.Color

/** The playback controls are drawn on the video: white icons with a white, unbounded ripple. */
fun playbackIconColor(): Color = Color.White

fun playbackRipple(): IndicationNodeFactory = ripple(bounded = false, color = Color.White)
