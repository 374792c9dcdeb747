/*
 * Draws a full-size rectangle whose colour depends on two fixed flags and a shared MutableState
 * read through isFocused. The DrawScope size sets the rectangle's bounds.
 */
package qube.textfield

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.style.TextStyleDefaults

class BoardBorderDrawer(
    private val colors: BoardColors,
    private val focusedBorder: Boolean,
    private val highlightedBorder: Boolean,
    private val visibleState: MutableState<Boolean>
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope){
        val isFocusedColor = isFocused(visibleState)
        drawScope.drawRect(
            color = when{
                highlightedBorder -> colors.highlightedBorderColor
                isFocusedColor -> colors.isFocusedBorderColor
                focusedBorder -> colors.focusedBorderColor
                else -> colors.defaultBorderColor
            },
            topLeft = Offset.Zero,
            size = TextStyleDefaults.sizeOf(
                drawScope.size.width,
                drawScope.size.height
            )
        )
    }
}
