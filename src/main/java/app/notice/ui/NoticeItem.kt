/*
 * Renders one notice as a full-width clickable row: a title of at most two lines, an optional
 * attachment icon and "new" chip, a date line, and a trailing arrow button. Tapping the row or the
 * arrow calls onExpand with the same model through one shared lambda. Test tags on the row, title,
 * icon and date let UI tests find each part.
 */
package app.notice.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.alertdialog.ResourceProvider as LocalStringFormatter
import chip.makeSecondaryChip
import color.LocalColors
import com.melroren.qube.R
import notice.model.KlassNoticeUiModel
import app.richtext.StyledText
import textstyle.toCaptionTextStyle
import textstyle.toTitleTextStyle
import typography.LocalTypography
import app.ui.util.getString
import androidx.compose.ui.platform.testTag

@Composable
fun NoticeItem(
    modifier: Modifier = Modifier,
    model: KlassNoticeUiModel,
    onExpand: (KlassNoticeUiModel) -> Unit,
) {
    val colors = LocalColors.current
    val typo = LocalTypography.current

    // Keyed on onExpand and model, so the same lambda instance is reused across recompositions
    // until either changes; the row's clickable and the IconButton both take it, so both taps
    // behave the same.
    val onClick = remember(onExpand, model) {
        {
            onExpand(model)
        }
    }
    // Modifiers apply outer to inner: background and clickable come before padding, so the colour,
    // the ripple and the touch area all cover the 16dp padding as well.
    Row(
        modifier = modifier
            .testTag(tag = "notice_item")
            .fillMaxWidth()
            .background(colors.container)
            .clickable(
                indication = rememberRipple(),
                interactionSource = remember { MutableInteractionSource() },
                onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f gives the text column all the width left after the 20dp arrow button.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(Modifier.fillMaxWidth()) {
                // weight(1f, fill = false) lets a long title shrink and ellipsize to leave room
                // for the icon and chip, while a short title keeps its own width so the icon sits
                // right after it.
                StyledText(text = model.title,
                    color = colors.shadow,
                    style = toTitleTextStyle(typo.paragraph3),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .testTag(tag = "notice_title")
                        .weight(1f, fill = false))
                if (model.hasAttachment) {
                    Icon(
                        modifier = Modifier.testTag(tag = "notice_attachment_icon"),
                        painter = painterResource(R.drawable.file_download_20),
                        contentDescription = "attachment Download",
                        tint = colors.divider

                    )
                }
                // This 4dp gap is placed whether or not the icon or chip is shown.
                Spacer(modifier = Modifier.width(4.dp))
                if (model.isNew) {
                    makeSecondaryChip(
                        text = getString(R.string.label_new)
                    )
                }
            }

            Spacer(modifier = Modifier.height(4.dp))
            // Only whether updatedAt is null picks the format; both branches show model.date,
            // either placed into the modified-date string resource or as it stands.
            StyledText(
                text = if (model.updatedAt != null) {
                    LocalStringFormatter.current.format(
                        R.string.text_notice_modify_date, model.date
                    )
                } else model.date,
                modifier = Modifier.testTag(tag = "notice_attachment_date"),
                color = colors.divider,
                style = toCaptionTextStyle(typo.span4),
            )
        }
        Spacer(Modifier.height(4.dp))
        // The arrow is fixed at 20dp and shares onClick with the row.
        IconButton(
            content = OpenArrowIconHolder.content, onClick = onClick, modifier = Modifier.size(20.dp)
        )
    }
}
