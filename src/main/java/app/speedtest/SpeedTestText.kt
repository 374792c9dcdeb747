/*
 * Shows caller text centred across the full width in paragraph5 style with the theme text color,
 * padded 8 dp vertically and with no background of its own.
 */
package app.speedtest

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.colors.textColor
import app.richtext.StyledText
import app.textstyle.toTextStyle
import app.typography.LocalTypography

@Composable
fun SpeedTestText(
    modifier: Modifier = Modifier,
    text: String,
) {
    val typography = LocalTypography.current
    // The caller's modifier comes first, so any size or background it sets applies outside the
    // fill and padding added here.
    Box(
        modifier = modifier.fillMaxWidth().padding(vertical = 8.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        StyledText(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            color = textColor(),
            typographyStyle = typography.paragraph5.toTextStyle(),
            textAlign = TextAlign.Center,
        )
    }
}
