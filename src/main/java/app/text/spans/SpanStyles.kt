/*
 * Turns text units and colors into Android spans or pixel sizes. Both size functions branch on the
 * same two unit-type constants. The first is resolved through the density into pixels, and the
 * second acts as a multiplier. Any other type yields NaN or no span.
 */
package app.text.spans

import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.Spanned

import app.ui.graphics.Color
import app.ui.graphics.ComposerUpdater
import app.ui.unit.Density
import app.ui.unit.TextUnit
import app.ui.unit.TextUnitType
import app.util.math.MathHelper

fun resolveSpanSize(textUnit: Long, scale: Float, density: Density): Float {
    val type = TextUnit.rawType(textUnit)
    if (TextUnitType.matches(type, 4294967296L)) {
        // A font scale of 1.05 or less takes the plain pixel conversion, and so does a NaN scale.
        if (!(density.fontScale > 1.05)) {
            return density.toPx(textUnit)
        } else {
            // Above this font scale the size follows the ratio of the unit to the scale in sp
            val value = density.toSp(scale)
            return TextUnit.value(textUnit) / TextUnit.value(value) * scale
        }
    } else if (TextUnitType.matches(type, 8589934592L)) {
        // The unit's value multiplies scale, so a value of 1.5 with scale 16 gives 24.
        return TextUnit.value(textUnit) * scale
    }
    // If a measurement is not supported for a text element, the size is set to the sentinel value NaN
    return Float.NaN
}

fun setColorSpan(spannable: Spannable, color: Long, start: Int, end: Int) {
    // An unspecified color adds no span, leaving any inherited color in effect.
    if (Color.Unspecified.value != color) {
        spannable.setSpan(
            ForegroundColorSpan(ComposerUpdater.toArgb(color)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun setFontSizeSpan(spannable: Spannable, textUnit: Long, density: Density, start: Int, end: Int) {
    val type = TextUnit.rawType(textUnit)
    if (TextUnitType.matches(type, 4294967296L)) {
        spannable.setSpan(
            AbsoluteSizeSpan(
                MathHelper.roundToInt(density.toPx(textUnit)),
                false
            ),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    } else if (TextUnitType.matches(type, 8589934592L)) {
        spannable.setSpan(
            RelativeSizeSpan(TextUnit.value(textUnit)),
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
