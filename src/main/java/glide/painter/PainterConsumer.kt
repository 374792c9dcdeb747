/*
 * Functional interface, so a Kotlin lambda can receive a Painter together with an accompanying k_2
 * value.
 */
package glide.painter

import androidx.compose.ui.graphics.painter.Painter
import com.bumptech.glide.integration.compose.k_2

/**
 * Callback receiving a [Painter].
 */
fun interface PainterConsumer {
    fun accept(painter: Painter, drawable: k_2)
}
