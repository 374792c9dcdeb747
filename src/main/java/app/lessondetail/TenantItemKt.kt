/*
 * Draws one tenant as a full-width tappable row: a round image of its symbol, its display name,
 * and a radio button that shows the caller's `selected` flag. The row keeps no selection state of
 * its own. The row's click and the radio button both call the same `onClick`, so a tap anywhere in
 * the row does the same thing.
 */
package app.lessondetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.radio.QRadioButton
import app.richtext.StyledText
import app.ui.colors.imageBackgroundColor
import app.ui.colors.primaryTextColor
import app.image.GlideImageForSvgOrNormal
import app.ui.text.TextStyleDefaults
import ui.theme.ThemeDefaults
import auth.tenant.TenantPreview

/**
 * TenantPreview Item UI
 */
@Composable
fun TenantItem(
    tenantPreview: TenantPreview,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source is kept across recompositions; the click handler
    // and ripple below share it.
    val interactionSource = remember { MutableInteractionSource() }
    // This is material3's `ripple`, imported under the name `rememberRipple`; it is the press
    // feedback passed to `clickable`.
    val indication = rememberRipple()
    // Modifier order matters here. The background comes before `clickable`, so the ripple draws on
    // top of the container colour. The padding comes after it, so the padded edges of the row also
    // respond to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(ThemeDefaults.defaultTheme.current.container)
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is 48dp and clipped with a 24dp corner radius, which is half of 48, so it
        // becomes a circle. The 8dp inner padding is applied after the background, leaving the
        // picture in a 32dp area on the tinted disc.
        GlideImageForSvgOrNormal(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(24.dp))
                .background(imageBackgroundColor())
                .padding(8.dp),
            source = tenantPreview.symbol,
            contentDescription = "image"
        )

        // `weight(1F)` gives the name all the width left after the image and the radio button. A
        // long name is cut off with an ellipsis instead of pushing the radio button off the row.
        StyledText(
            modifier = Modifier.weight(1F),
            text = tenantPreview.displayName,
            color = primaryTextColor(),
            style = TextStyleDefaults.toTextStyle(TextStyleDefaults.paragraph1()),
            overflow = TextOverflow.Ellipsis
        )

        // This uses the row's `onClick`, so tapping the radio button itself behaves exactly like
        // tapping the row.
        QRadioButton(
            selected = selected,
            onClick = onClick
        )
    }
}
