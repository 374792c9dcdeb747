/*
 * Shows one selectable package as a rounded card: a locked LectureCard header, then, for each
 * klass in the package, its title followed by that klass's videos. Presses on the header alone
 * shrink the whole card, through an interaction source the card remembers and shares with the
 * header and a spring animation on the scale. Selection flags and click callbacks are read from
 * SelectablePackageUiModel and its nested klass and video models, so the caller decides what is
 * selected.
 */
package app.lecture.ui

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.textstyle.klassTitleStyle
import app.typography.TypographyProvider
import app.ui.util.testTag
import ui.courselist.SelectablePackageUiModel
import ui.theme.ThemeDefaults

@Composable
fun SelectablePackageContent(
    modifier: Modifier = Modifier,
    selectablePackageUiModel: SelectablePackageUiModel,
) = with(ThemeDefaults) {
    // The same source feeds LectureCard's clickable and the press state below. The video rows do
    // not receive it, so pressing them leaves the card's scale unchanged.
    val mutableInteractionSource =
        remember {
            MutableInteractionSource()
        }
    val isPressed by mutableInteractionSource.collectIsPressedAsState()
    // Shrinks the card slightly while it is pressed.
    val animatedScale by animateFloatAsState(
        targetValue = if (isPressed) {
            // At 0.99 a 360dp-wide card is drawn 356.4dp wide. A damping ratio of 0.75 is below 1,
            // so with very low stiffness the scale eases back with a slight overshoot.
            0.99f
        } else {
            1.0f
        },
        animationSpec = spring(dampingRatio = 0.75f, stiffness = Spring.StiffnessVeryLow),
        label = "",
    )
    Column(
        modifier = modifier
            .graphicsLayer {
                scaleX = animatedScale
                scaleY = animatedScale
            }
            .clip(RoundedCornerShape(8.dp))
            .background(color = defaultTheme.current.container)
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(all = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isLocked is fixed to true, so package headers always use the 102dp thumbnail height and
        // pass the locked state to the thumbnail.
        LectureCard(
            title = selectablePackageUiModel.title,
            isLocked = true,
            isNew = false,
            isSelected = selectablePackageUiModel.isSelected,
            coverImageUrl = selectablePackageUiModel.coverImageUrl,
            mutableInteractionSource = mutableInteractionSource,
            onClick = selectablePackageUiModel.onClick,
        )
        // Each klass adds two children here, its title and its video column, so the 12dp spacing
        // separates a title from its own videos as well as one klass from the next.
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(space = 12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            selectablePackageUiModel.klasses.forEach { klassUiModel ->
                StyledText(
                    modifier = Modifier.testTag("lecture_card_klass_title"),
                    text = klassUiModel.title,
                    color = defaultTheme.current.secondary,
                    style = klassTitleStyle(
                        typography = TypographyProvider.typography.current.span4,
                    ),
                )
                // Videos within one klass sit 8dp apart, tighter than the 12dp between the parts
                // of the klass sections.
                Column(
                    verticalArrangement = Arrangement.spacedBy(space = 8.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    klassUiModel.videos.forEach { videoUiModel ->
                        LectureVideoItem(
                            title = videoUiModel.title,
                            isSelected = videoUiModel.isSelected,
                            onClick = videoUiModel.onClick,
                        )
                    }
                }
            }
        }
    }
}
