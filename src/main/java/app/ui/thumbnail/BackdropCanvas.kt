/*
 * Paints a diagonal black gradient over the whole draw area, from fully transparent at the
 * top-left through 10% to 80% opacity at the bottom-right.
 */
package app.ui.thumbnail

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal object BackdropCanvas: (DrawScope) -> Unit {
  override fun invoke(drawScope: DrawScope) = drawScope.run {
    val color = Color(0)
    drawRect(
      brush = Brush.linearGradient(
        listOf(color, color.copy(alpha = .1f), color.copy(alpha = .8f))
      )
    )
  }
}
