/*
 * Renders one selectable row for an AccountListModel: a round image, two text lines and a radio
 * button. Selection comes only from uiState.isSelect, and both a tap on the row and a tap on the
 * radio button report the same uiState through onClick, so the caller owns the selection state.
 */
package app.curriculum.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.account3.AccountListModel
import app.radio.QRadioButton
import app.richtext.StyledText as QText
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import ui.theme.ThemeDefaults
import ui.theme.textColor
import ui.typography.body
import ui.typography.textStyles

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun LessonItem(
    uiState : AccountListModel,
    onClick : (AccountListModel) -> Unit
) {

    // Modifier order matters: the background is drawn before clickable, so the ripple covers the
    // full row, and the padding comes last, so the tap area includes the padding. The interaction
    // source is remembered so it survives recomposition.
    Row(
        modifier = Modifier.fillMaxWidth()
            .background(ThemeDefaults.defaultTheme.current.container)
            .clickable(
                indication = rememberRipple(),
                interactionSource = remember { MutableInteractionSource() },
                onClick = { onClick(uiState) }
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A 24dp corner radius on a 48dp box gives a circle. Padding after clip and background
        // insets the image by 8dp, leaving 32dp inside the circular background.
        GlideImage(
            modifier = Modifier.size(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(ThemeDefaults.defaultTheme.current.background)
                .padding(8.dp),
            model = uiState.symbol,
            contentDescription = "image",
        )

        // Weight 1f gives the texts all width left after the image and the radio button, which
        // keeps the button at the trailing edge.
        Column(
            Modifier.weight(1f)
        ) {
            // Each line wraps to at most two lines.
            QText(text = uiState.tenantName, color = textColor(), style = textStyles().body, maxLines = 2)
            QText(text = uiState.account, color = textColor(), style = textStyles().body, maxLines = 2)
        }

        // This calls the same callback as the row click, so either tap target has the same effect.
        QRadioButton(selected = uiState.isSelect, onClick = {
            onClick(uiState)
        })


    }

}
