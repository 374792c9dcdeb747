/*
 * Builds the Compose font families from bundled font resources: one family holding three weights
 * and three families holding a single face each.
 */
package app.typography

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

import com.melroren.qube.R

object FontFamilies {
    /**
     * Holds Normal, Medium and Bold faces. A request for another weight, such as SemiBold, is
     * matched by Compose to the nearest of these three.
     */
    val fontFamily: FontFamily = FontFamily(
        listOf(
            Font(
                resId = R.font.spoqa_han_sans_neo_regular,
                weight = FontWeight.Normal
            ),
            Font(
                resId = R.font.spoqa_han_sans_neo_medium,
                weight = FontWeight.Medium
            ),
            Font(
                resId = R.font.spoqa_han_sans_neo_bold,
                weight = FontWeight.Bold
            )
        )
    )

    /**
     * Contains only the regular face, so any weight asked of it resolves to that one file.
     */
    val regularFontFamily: FontFamily = FontFamily(
        listOf(
            Font(
                resId = R.font.spoqa_han_sans_neo_regular,
                weight = FontWeight.Normal
            )
        )
    )

    /**
     * Contains only the medium face.
     */
    val mediumFontFamily: FontFamily = FontFamily(
        listOf(
            Font(
                resId = R.font.spoqa_han_sans_neo_medium,
                weight = FontWeight.Medium
            )
        )
    )

    /**
     * Contains only the bold face.
     */
    val boldFontFamily: FontFamily = FontFamily(
        listOf(
            Font(
                resId = R.font.spoqa_han_sans_neo_bold,
                weight = FontWeight.Bold
            )
        )
    )
}
