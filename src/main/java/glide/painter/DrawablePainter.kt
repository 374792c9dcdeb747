/*
 * Adapts an Android Drawable to a Compose Painter. The drawable's intrinsic dimensions become the
 * painter's intrinsic size, and alpha, colour filter and layout direction are passed on to the
 * drawable. Each draw stretches the drawable over the draw area on the native canvas.
 */
package glide.painter

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A [Painter] which draws a [Drawable].
 */
internal class DrawablePainter(
    val drawable: Drawable,
) : Painter() {

    override val intrinsicSize: Size = when {
        // A drawable with no intrinsic size reports -1, which gives Size.Unspecified so that
        // layout decides the size.
        drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0 -> {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
        }

        else -> {
            Size.Unspecified
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // Maps Compose alpha 0..1 to the drawable's 0..255 range; e.g. 0.5 gives 127.5, which
        // rounds to 128, and the clamp catches inputs outside 0..1.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        )
    }

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            val width = size.width.roundToInt()
            val height = size.height.roundToInt()

            // Bounds are reset on each draw to the rounded draw size, e.g. 99.6 by 40.4 becomes
            // 100 by 40, replacing the intrinsic bounds set at construction.
            drawable.setBounds(0, 0, width, height)
            try {
                // The finally block restores the canvas even if draw throws, so canvas state the
                // drawable changes does not carry into later drawing.
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }
}
