/*
 * Draws the header row of a lecture or package card: a 16:9 thumbnail, a title and subtitle, and
 * an arrow that turns to show expansion. Taps and long presses go through one combinedClickable on
 * the whole row. Its interaction source comes from the caller, so the caller can react to the same
 * press state, as PackageCard does to shrink the card.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.course.ui2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.melroren.qube.R
import bc.subTitleTextStyle
import bc.titleTextStyle
import app.richtext.StyledText
import ui.theme.LocalAppColors
import app.typography.LocalAppTypography
import lecture.ThumbnailCard
import app.ui.util.withTestTag

/**
 * The thumbnail is 102dp tall when isEnabled or isProgress is true and 90dp otherwise. With the
 * 16:9 ratio that gives widths of about 181dp and 160dp. The text column's weight(1f) takes
 * whatever width is left after the thumbnail and arrow.
 */
@Composable
internal fun LectureCard(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    coverImageUrl: String,
    isEnabled: Boolean,
    isProgress: Boolean,
    isExpanded: Boolean,
    mutableInteractionSource: MutableInteractionSource,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // The caller's interaction source feeds both this ripple and the caller's own press tracking.
    // bounded = false keeps the ripple from being clipped to the row.
    Row(
        modifier = modifier
            .withTestTag("lecture_card_header")
            .combinedClickable(
                interactionSource = mutableInteractionSource,
                indication = rememberRipple(
                    bounded = false,
                    radius = Dp.Infinity,
                ),
                role = Role.Button,
                onLongClick = onLongClick,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // 미디어 썸네일
        ThumbnailCard(
            modifier = Modifier
                .withTestTag("lecture_card_thumbnail")
                .height(if (isEnabled || isProgress) 102.dp else 90.dp)
                .aspectRatio(ratio = (16f / 9f)),
            coverImageUrl = coverImageUrl,
            isEnabled = isEnabled,
            isProgress = isProgress,
        )

        // 텍스트 정보
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Colors and styles are read from LocalAppColors and LocalAppTypography, so the title
            // and subtitle follow the current theme.
            StyledText(
                modifier = Modifier.withTestTag("lecture_card_title"),
                text = title,
                color = LocalAppColors.current.primary,
                style = titleTextStyle(LocalAppTypography.current.heading5)
            )

            StyledText(
                modifier = Modifier.withTestTag("lecture_card_sub_title"),
                text = subTitle,
                color = LocalAppColors.current.secondary,
                style = subTitleTextStyle(LocalAppTypography.current.span2)
            )
        }

        // Collapsed cards show the arrow turned 180 degrees and expanded ones at 0. A change of
        // isExpanded animates between them over 300 ms.
        val arrowRotation by animateFloatAsState(
            targetValue = if (isExpanded) 0f else 180f,
            animationSpec = tween(durationMillis = 300),
            label = ""
        )

        // contentDescription is null, so accessibility services skip the icon. The row itself is
        // announced as a button through Role.Button.
        Icon(
            modifier = Modifier
                .withTestTag("lecture_card_expand_icon")
                .rotate(arrowRotation),
            painter = painterResource(R.drawable.arrow_top_20),
            tint = LocalAppColors.current.primary,
            contentDescription = null,
        )
    }
}
