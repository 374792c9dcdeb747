/*
 * Shows one selectable klass as a rounded, full-width card: a LectureCard header followed by the
 * klass's videos as LectureVideoItem rows. The card owns the interaction source and hands it to
 * the header, so only presses on the header drive the press state that shrinks the whole card
 * through a spring animation. Selection and click handling come from SelectableKlassUiModel and
 * its video models, and nothing here keeps selection state.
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
import ui.courselist.SelectableKlassUiModel
import ui.theme.ThemeDefaults

@Composable
fun SelectableKlassContent(
    modifier: Modifier = Modifier,
    selectableKlassUiModel: SelectableKlassUiModel,
) = with(ThemeDefaults) {
    // Remembered so the same source survives recomposition; a new one on each pass would lose the
    // press being tracked.
    val mutableInteractionSource =
        remember {
            MutableInteractionSource()
        }
    // True from a press on the header row until that press is released or cancelled; the video
    // rows never receive this source.
    val isPressed by mutableInteractionSource.collectIsPressedAsState()
    // Shrinks the card slightly while it is pressed.
    val animatedScale by animateFloatAsState(
        targetValue = if (isPressed) {
            // At 0.99 a 400dp-wide card is drawn 396dp wide, and the very low stiffness makes the
            // shrink and the return gradual rather than instant.
            0.99f
        } else {
            1.0f
        },
        animationSpec = spring(dampingRatio = 0.75f, stiffness = Spring.StiffnessVeryLow),
        label = "",
    )
    // graphicsLayer comes before clip and background so the rounded shape and its fill scale
    // together with the content. Padding comes last so the 16dp inset sits inside the coloured
    // background.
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
        // A klass is never shown locked or new here, so its header thumbnail always uses the 90dp
        // height.
        LectureCard(
            title = selectableKlassUiModel.title,
            isLocked = false,
            isNew = false,
            isSelected = selectableKlassUiModel.isSelected,
            coverImageUrl = selectableKlassUiModel.coverImageUrl,
            mutableInteractionSource = mutableInteractionSource,
            onClick = selectableKlassUiModel.onClick,
        )
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(space = 12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Videos appear in list order. An empty list leaves only this column's 8dp top padding
            // below the header.
            selectableKlassUiModel.videos.forEach { videoUiModel ->
                LectureVideoItem(
                    title = videoUiModel.title,
                    isSelected = videoUiModel.isSelected,
                    onClick = videoUiModel.onClick,
                )
            }
        }
    }
}
