/*
 * Draws the header row of a lecture card: a 16:9 thumbnail, a title that takes the remaining
 * width, and a check icon whose tint shows selection. The whole row is one clickable target that
 * reports presses to an interaction source supplied by the caller, so the caller can react to the
 * press state, as the selectable package and klass cards do by scaling themselves. Colours come
 * from ThemeDefaults, brought into scope by the with block.
 */
package app.lecture.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.textstyle.titleStyle
import app.thumbnail.LectureThumbnail
import app.typography.TypographyProvider
import app.ui.util.testTag
import com.melroren.qube.R
import ui.theme.ThemeDefaults

@Composable
fun LectureCard(
    modifier: Modifier = Modifier,
    title: String,
    isLocked: Boolean,
    isNew: Boolean,
    isSelected: Boolean,
    coverImageUrl: String,
    mutableInteractionSource: MutableInteractionSource,
    onClick: () -> Unit,
) = with(ThemeDefaults) {
    // The ripple is unbounded with an infinite radius, so it is not clipped to the row's bounds,
    // and Role.Checkbox tells accessibility services to treat the row as a checkbox. Presses go to
    // the caller's interaction source rather than one created here.
    Row(
        modifier = modifier
            .testTag("lecture_card_header")
            .clickable(
                interactionSource = mutableInteractionSource,
                indication = rememberRipple(bounded = false, radius = Dp.Infinity),
                role = Role.Checkbox,
                onClick = onClick,
            ),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Locked or new cards get a taller thumbnail: with the 16:9 ratio, a height of 90dp gives
        // a width of 160dp, and 102dp gives about 181dp.
        LectureThumbnail(
            modifier = Modifier
                .height((if (isLocked || isNew) 102 else 90).dp)
                .aspectRatio(16f / 9f),
            thumbnailImage = coverImageUrl,
            isLocked = isLocked,
            isNew = isNew,
        )
        // Weight 1f gives the title column all the width left after the thumbnail, the spacing and
        // the icon, which keeps the icon at the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(space = 8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            StyledText(
                modifier = Modifier.testTag("lecture_card_title"),
                text = title,
                color = defaultTheme.current.shadow,
                style = titleStyle(
                    typography = TypographyProvider.typography.current.paragraph3,
                ),
            )
        }
        // The icon is drawn whether or not the row is selected, and only its tint changes. With a
        // null content description it adds no label for accessibility services.
        Icon(
            painter = painterResource(R.drawable.check_20),
            contentDescription = null,
            modifier = Modifier
                .testTag("lecture_card_selected_icon"),
            tint = if (isSelected) {
                defaultTheme.current.secondary
            } else {
                defaultTheme.current.onSurface
            },
        )
    }
}
