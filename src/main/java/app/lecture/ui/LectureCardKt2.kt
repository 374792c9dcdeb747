/*
 * Renders a full-width lecture row whose background and check-icon tint follow `selected`, and
 * which shrinks slightly while pressed. One interaction source feeds both the click handler and
 * the pressed-state reader, so the touch that shows the ripple and calls onClick also drives the
 * spring scale animation.
 */
package app.lecture.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.ui.palette.container
import app.ui.palette.selectedContainer
import app.ui.text.toTextStyle
import app.ui.theme.color.LocalColorScheme
import app.ui.theme.typography.LocalTypography
import app.ui.util.testTag
import com.melroren.qube.R

@Composable
fun LectureCard(
    modifier: Modifier = Modifier,
    title: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition; handing it to clickable below is what
    // lets collectIsPressedAsState observe the presses.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // A press targets 0.99, a 1% shrink, and release returns to 1; the low stiffness of 50 makes
    // the spring settle slowly, and the damping ratio under 1 allows a small overshoot.
    val scale by animateFloatAsState(
        targetValue = if (isPressed) 0.99f else 1f,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 50f), label = ""
    )

    val bgColor = if (selected)
        selectedContainer()
    else
        container()

    // Modifier order matters here. The layer scale comes first, so the whole card including its
    // background is scaled. Clip precedes background and clickable, so the fill and the unbounded
    // ripple are cut to the 8dp corners. Padding comes last, so the padded area is also clickable.
    Row(
        modifier = modifier
            .testTag("lecture_card_video_lesson")
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .clip(RoundedCornerShape(8.dp))
            .background(bgColor)
            .clickable(
                interactionSource = interactionSource,
                indication = rememberRipple(bounded = false, radius = Dp.Infinity),
                role = Role.Button,
                onClick = onClick
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1 gives the title all width left after the icon and the 10dp gap, keeping the
        // icon at the row's end.
        StyledText(
            modifier = Modifier
                .testTag("lecture_card_video_lesson_title")
                .weight(1f),
            text = title,
            color = LocalColorScheme.current.hint,
            style = LocalTypography.current.paragraph3.toTextStyle(),
        )

        // The icon is drawn in both states; only its tint distinguishes selected from unselected.
        Icon(
            painter = painterResource(R.drawable.check_20),
            contentDescription = null,
            modifier = Modifier.testTag("lecture_card_video_lesson_selected_icon"),
            tint = if (selected)
                LocalColorScheme.current.secondary
            else
                LocalColorScheme.current.onSurface
        )
    }
}
