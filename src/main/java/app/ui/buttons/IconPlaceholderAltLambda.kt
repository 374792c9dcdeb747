package app.ui.buttons

import androidx.compose.foundation.layout.f_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import i1.c_2
import k0.u0_2
import kotlin.jvm.functions.Function3

/**
 * Draws [icon] at 20dp in the given tint.
 */
class IconPlaceholderAltLambda(private val icon: c_2) : Function3<Color, Composer, Int, Unit> {
    override fun invoke(tint: Color, composer: Composer, changed: Int) {
        var flags = changed
        // Record whether the tint changed unless the caller already did
        if ((flags and 0xe) == 0) {
            // 4 means the tint differs from the last composition, 2 means it is unchanged.
            flags = flags or if (composer.changed(tint.value.toLong())) 4 else 2
        }
        // Skipping needs bit 0 clear and the tint reported unchanged; otherwise the icon is drawn.
        if ((flags and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shifting by 9 moves the tint bits to 10–12, e.g. 2 becomes 0x400.
            u0_2.a(icon, null, f_2.k(Modifier, 20f), tint.value.toLong(), composer, (flags shl 9 and 0x1c00) or 0x1b8, 0)
        }
    }
}
