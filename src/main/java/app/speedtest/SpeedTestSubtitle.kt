/*
 * Shows caller text centred across the full width in paragraph5 style with the theme text color,
 * inside a box painted with backgroundColor() and padded 8 dp top and bottom; SpeedTestText is the
 * same layout without the background.
 */
package app.speedtest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.colors.backgroundColor
import app.colors.textColor
import app.richtext.StyledText
import app.textstyle.toTextStyle
import app.typography.LocalTypography

@Composable
fun SpeedTestSubtitle(
    modifier: Modifier = Modifier,
    text: String,
) {
    val typography = LocalTypography.current
    // background comes before padding in the chain, so the 8 dp padding area is painted as well.
    Box(
        modifier = modifier.background(backgroundColor()).fillMaxWidth().padding(vertical = 8.dp),
        contentAlignment = Alignment.TopStart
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
