/*
 * Draws a lesson summary card: a title, a subtitle cut to one line, a progress line with an
 * optional status chip, and optional access text. When highlighted is false, every text color
 * changes to the shared dimmed color. Clicks are enabled only when onClick is non-null. Colors
 * come from NavigationBarPadding and text styles from TextStyleDefaults.
 */
package app.stickyheader

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.ui.color.NavigationBarPadding
import app.ui.labelchip.LabelChipPresets
import app.ui.typography.TextStyleDefaults
import app.ui.util.debounceClickable

// No-op click used while the card has no click handler
private object LessonCardEmptyClick: () -> Unit {
    /**
     * This does nothing. It only fills the non-null onClick parameter of debounceClickable when
     * the card has no handler.
     */
    override fun invoke() {}
}

/**
 * accessText is shown exactly as passed, because nothing here replaces its {{1}} and {{2}} tokens.
 */
@Composable
fun LessonCard(
    modifier: Modifier = Modifier,
    title: String = "클래스",
    subtitle: String = "01강. 고대 국가의 지배 체제(1)-선사 시대와 초기 국가의 형성",
    progress: String = "진도율 10%",
    statusText: String? = "이수 전",
    badgeEnabled: Boolean = true,
    accessText: String? = "{{1}} ~ {{2}} 동안 수강 가능",
    onClick: (() -> Unit)? = null,
    highlighted: Boolean = true,
) {
    val background = NavigationBarPadding.backgroundColor()

    // The modifier order matters: background and the click handler come before padding, so both
    // cover the 16 dp padded border as well as the content.
    Column(
        modifier = modifier
            .background(background)
            .debounceClickable(enabled = onClick != null, onClick = onClick ?: LessonCardEmptyClick)
            .padding(all = 16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            StyledText(
                text = title,
                color = if (highlighted) NavigationBarPadding.titleColor() else NavigationBarPadding.dimmedColor(),
                settings = TextStyleDefaults.bold(style = TextStyleDefaults.labelStyle()),
            )
        }

        Spacer(modifier = Modifier.height(4.dp))

        // The subtitle is limited to one line and ends with an ellipsis when it is too long, which
        // keeps the card height steady.
        StyledText(
            text = subtitle,
            color = if (highlighted) NavigationBarPadding.subtitleColor() else NavigationBarPadding.dimmedColor(),
            settings = TextStyleDefaults.medium(style = TextStyleDefaults.bodyStyle()),
            maxLine = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Spacer(modifier = Modifier.height(12.dp))

        Row(verticalAlignment = Alignment.CenterVertically) {
            StyledText(
                text = progress,
                color = if (highlighted) NavigationBarPadding.progressColor() else NavigationBarPadding.dimmedColor(),
                settings = TextStyleDefaults.medium(style = TextStyleDefaults.labelStyle()),
            )

            // The chip and its 4 dp gap appear only for a non-null statusText. The chip is drawn
            // at half opacity when there is no onClick, and it is enabled only when both
            // badgeEnabled and highlighted are true.
            statusText?.let { status ->
                Spacer(modifier = Modifier.width(4.dp))
                LabelChipPresets.secondaryChip(
                    modifier = Modifier.alpha(if (onClick != null) 1f else 0.5f),
                    label = status,
                    enabled = badgeEnabled && highlighted,
                )
            }
        }

        // A null accessText removes both the text and the 4 dp spacer above it, so no empty gap is
        // left at the bottom.
        accessText?.let { access ->
            Spacer(modifier = Modifier.height(4.dp))
            StyledText(
                text = access,
                color = if (highlighted) NavigationBarPadding.captionColor() else NavigationBarPadding.dimmedColor(),
                settings = TextStyleDefaults.labelStyle(),
            )
        }
    }
}
