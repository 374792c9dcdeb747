/*
 * Draws a rounded box filled with a diagonal gradient whose end points move with an infinite
 * transition. A faint band tinted toward the theme's shadow colour sweeps endlessly left to right
 * over the accent colour.
 */
package app.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.dp
import ui.theme.ThemeDefaults

@Composable
fun Shimmer(modifier: Modifier = Modifier, cornerRadius: Float = 4f) {
  val shape = RoundedCornerShape(cornerRadius.dp)
  val lightColor = ThemeDefaults.defaultTheme.current.accent
  // Shades of the background towards the text colour, so the sweep shows on either theme.
  val textColor = ThemeDefaults.defaultTheme.current.shadow
  // Only 2.5% of the way from accent toward shadow, so the band stays subtle. The centre stop, at
  // 0.5%, sits even closer to the accent.
  val darkColor = lerp(lightColor, textColor, 0.025f)
  val infiniteTransition = rememberInfiniteTransition("")
  // Runs from 0 to 1200 in 700 ms with linear easing, then restarts at 0. Each sweep moves at
  // constant speed and then jumps back.
  val animProgress by infiniteTransition.animateFloat(0f, 1200f,
      infiniteRepeatable(tween(700, easing = LinearEasing)),
      ""
  )

  // The gradient's start and end follow the animated value, so the highlight sweeps across
  val topLeft = Offset(animProgress - 500f,
      0f)
  // The gradient spans 500 px across and 270 px down. At progress 0 it runs from x -500 to 0, and
  // at 1200 from 700 to 1200.
  val bottomRight = Offset(animProgress,
      270f)
  val brush = Brush.linearGradient(listOf(
      lightColor, darkColor,
      lerp(lightColor, textColor, 0.005f),
      darkColor, lightColor
  ), topLeft, bottomRight)
  // Spacer draws nothing itself, so its size comes entirely from modifier. Clipping before
  // background keeps the gradient inside the rounded corners.
  Spacer(modifier.clip(shape).background(brush))
}
