/*
 * A draw callback that paints a filled wedge showing how far the lesson has progressed.
 */
package app.quarolia

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import app.galvavik.KlassRoomDetailModel

class ProgressArcDrawer(private val color: Color,
                        private val model: KlassRoomDetailModel
) : (DrawScope) -> Unit {
    override fun invoke(canvas: DrawScope) {
        // Maps progress, as a percentage, to degrees: 25 gives 25 * 360 / 100 = 90°.
        val angle =
            (model.lessonModel.progress * 360/100.0f)
        // Starts at 270°, the top, and sweeps clockwise. useCenter fills the wedge, and the 1dp
        // inset on each side keeps it inside the canvas.
        canvas.drawArc(
            color = color,
            startAngle = 270f,
            sweepAngle = angle,
            useCenter = true,
            topLeft = Offset(canvas.run { 1.dp.toPx() }, canvas.run { 1.dp.toPx() }),
            size = Size(canvas.size.width - canvas.run { 2.dp.toPx() }, canvas.size.height - canvas.run { 2.dp.toPx() })
        )
    }
}
