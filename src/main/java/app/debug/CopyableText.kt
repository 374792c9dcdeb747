/*
 * Shows a full-width row with a title and an optional second line, and copies a string to the
 * system clipboard when the row is tapped. The Android context is read while composing and used
 * later inside the click handler to reach the clipboard service. The text column takes the row's
 * remaining width, and both lines use theme and typography values read during composition.
 */
package app.debug

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import textstyle.TextStyleDefaults
import ui.theme.ThemeDefaults
import app.typography.TypographyProvider

@Composable
fun CopyableText(
    modifier: Modifier = Modifier,
    title: String,
    text: String? = null,
) {
    // LocalContext can only be read inside composition, so it is captured here for the click
    // lambda, which runs outside composition.
    val context = LocalContext.current

    // Modifier order matters: clickable comes first, so the ripple and tap area cover the padding
    // too, while the background is applied after the 24 by 16 dp padding and so fills only the
    // inner area.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(),
            ) {
                // Copies the text, or the title when there is no text
                val clipText = if (text == null) title else text
                // The clipboard service is looked up on each tap rather than held across
                // recompositions.
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The first argument is only the clip's label; clipText alone becomes the pasted
                // content.
                val clip = ClipData.newPlainText("qube_player_clipboard", clipText)
                // Setting the primary clip replaces whatever the clipboard held before.
                clipboard.setPrimaryClip(clip)
            }
            .fillMaxWidth()
            .then(Modifier.padding(
                horizontal = 24.dp,
                vertical = 16.dp))
            .then(Modifier.background(ThemeDefaults.defaultTheme.current.getContainer())),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the column fill the row, and spacedBy adds the 4 dp gap only when a
        // second line is present.
        Column(
            modifier = Modifier
                .weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            StyledText(
                text = title,
                color = ThemeDefaults.defaultTheme.current.getShadow(),
                style = TextStyleDefaults.toTextStyle(TypographyProvider.typography.current.span2)
            )

            // With null text, only the title is drawn, but a tap still copies the title.
            text?.also {
                StyledText(
                    text = text,
                    color = ThemeDefaults.defaultTheme.current.getDivider(),
                    style = TextStyleDefaults.toTextStyle(TypographyProvider.typography.current.paragraph5)
                )
            }
        }
    }
}
