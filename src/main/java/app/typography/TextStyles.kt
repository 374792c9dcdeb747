/*
 * Defines the type scale as TextStyle constants that all use FontFamilies.fontFamily and set only
 * font size and line height. Because no style sets a weight, callers add one when they need
 * something other than the family's default face. Line heights follow two ratios: 1.2 times the
 * size for titles, body1, labels, footnotes and overlines, and 1.5 times for body2, body3 and the
 * captions.
 */
package app.typography

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

object TextStyles {
    /**
     * 32 × 1.2 = 38.4.
     */
    val largeTitle = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 32.sp,
        lineHeight = 38.4.sp
    )

    /**
     * 24 × 1.2 = 28.8, written at float precision. The same trailing digits appear on label2,
     * footnote1 and the overlines.
     */
    val title1 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 24.sp,
        lineHeight = 28.800001.sp
    )
    val title2 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 20.sp,
        lineHeight = 24.sp
    )
    val title3 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 18.sp,
        lineHeight = 21.6.sp
    )

    /**
     * Uses the title ratio: 16 × 1.2 = 19.2.
     */
    val body1 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 16.sp,
        lineHeight = 19.2.sp
    )
    /**
     * Same size as title3 but looser, giving 27 sp instead of 21.6 sp.
     */
    val body2 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 18.sp,
        lineHeight = 27.sp
    )
    val body3 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 15.sp,
        lineHeight = 22.5.sp
    )

    /**
     * 14 × 1.5 = 21, the same size as label2 but with a taller line.
     */
    val caption1 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 14.sp,
        lineHeight = 21.sp
    )
    val caption2 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 13.sp,
        lineHeight = 19.5.sp
    )
    val caption3 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 12.sp,
        lineHeight = 18.sp
    )

    /**
     * 15 × 1.2 = 18, compared with body3's 22.5 at the same size.
     */
    val label1 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 15.sp,
        lineHeight = 18.sp
    )
    val label2 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 14.sp,
        lineHeight = 16.800001.sp
    )
    val label3 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 13.sp,
        lineHeight = 15.6.sp
    )

    /**
     * 12 × 1.2 = 14.4.
     */
    val footnote1 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 12.sp,
        lineHeight = 14.400001.sp
    )
    val footnote2 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 10.sp,
        lineHeight = 12.sp
    )

    /**
     * The three overlines equal label2, footnote1 and footnote2 in both size and line height.
     */
    val overline1 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 14.sp,
        lineHeight = 16.800001.sp
    )
    val overline2 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 12.sp,
        lineHeight = 14.400001.sp
    )
    val overline3 = TextStyle(
        fontFamily = FontFamilies.fontFamily,
        fontSize = 10.sp,
        lineHeight = 12.sp
    )
}
