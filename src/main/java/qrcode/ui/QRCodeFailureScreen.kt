/*
 * Renders the failure state of the QR code screen as one centered column: a spinner in a square
 * slot where the code image would otherwise sit, a retry label with a refresh icon, and two
 * bulleted notes. It takes no state or callbacks, so its only input is the modifier. Its layout
 * follows the success screen, except that the label text is fixed and drawn in the inactive color.
 */
package qrcode.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.melroren.qube.R
import app.richtext.StyledText
import theme.accentColor
import theme.iconColor
import theme.inactiveColor
import theme.screenBackgroundColor
import theme.secondaryTextColor
import typography.bodyTextStyle
import typography.labelTextStyle
import typography.toAppTextStyle

/**
 * The caller's modifier comes first in the chain, so any outer size or placement applies before
 * this screen's own fill, background and padding.
 */
@Composable
internal fun QRCodeFailureScreen(
    modifier: Modifier = Modifier
) {
    // Fills all available space, while the success column fills only the width. Children are
    // spaced 8dp apart and centered horizontally.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = screenBackgroundColor())
            .padding(
                horizontal = 16.dp,
                vertical = 32.dp
            ),
        verticalArrangement = Arrangement.spacedBy(
            space = 8.dp
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // heightIn caps the slot at 240dp and aspectRatio keeps it square, so it takes at most the
        // same 240 by 240 area as the success image.
        Box(
            modifier = Modifier
                .heightIn(max = 240.dp)
                .aspectRatio(ratio = 1f)
        ) {
            // The spinner keeps its own default size, centered in the square slot and tinted with
            // the accent color.
            CircularProgressIndicator(
                modifier = Modifier.align(alignment = Alignment.Center),
                color = accentColor()
            )
        }

        /*1. Retry*/
        Row(
            modifier = Modifier.padding(all = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(space = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fixed label drawn with inactiveColor, where the success screen shows
            // uiState.refreshText in the accent color.
            StyledText(
                text = "재발급",
                color = inactiveColor(),
                style = labelTextStyle().toAppTextStyle()
            )

            // A null contentDescription leaves the icon out of accessibility output, so only the
            // label text beside it is read.
            Icon(
                painter = painterResource(id = R.drawable.refresh_16),
                contentDescription = null,
                tint = iconColor()
            )
        }

        /*2. Description*/
        StyledText(
            modifier = Modifier.fillMaxWidth(),
            text = buildAnnotatedString {
                // Hanging indent so wrapped lines align after the bullet
                withStyle(
                    style = ParagraphStyle(
                        textIndent = TextIndent(restLine = bodyTextStyle().fontSize),
                        lineHeight = bodyTextStyle().lineHeight
                    )
                ) {
                    // Each note starts with the U+2022 bullet and two tab characters, written
                    // literally in both notes.
                    append("\u2022\t\t")

                    append("출석은 한 번만 가능해요.")

                    // The newline ends the first paragraph, so the second bullet starts at the
                    // left edge again and only its own wrapped lines get the rest-line indent.
                    append("\n")

                    append("\u2022\t\t")

                    append("QR 코드 스캔 시 출석 체크가 자동으로 완료돼요.")
                }
            },
            color = secondaryTextColor(),
            style = bodyTextStyle().toAppTextStyle()
        )
    }
}
