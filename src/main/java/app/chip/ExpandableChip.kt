/*
 * Draws a pill-shaped chip: an optional tinted icon, plus a label that slides and fades in only
 * while the ExpandedState flag is true. ChipContent picks its background and content colours by
 * the selected flag. It animates the horizontal padding between 12 dp and 0 dp over 300 ms as
 * expansion changes, and it accepts clicks only while selected. ExpandableChip wraps it: on each
 * recomposition it copies its expanded argument into a remembered ExpandedState and passes
 * containerColor twice and Color.White twice to ChipColors.
 */
package app.chip

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import theme.ChipColors
import theme.ChipTypography

@Composable
fun ChipContent(
  modifier: Modifier = Modifier,
  text: String = "",
  icon: Painter? = null,
  selected: Boolean = true,
  color: ChipColors,
  typo: ChipTypography,
  onClick: () -> Unit = {},
  expandedState: ExpandedState = remember { ExpandedState() },
  contentDescription: String? = null
) {
  val backgroundColor = if (selected) {
    color.selectedBackground
  } else {
    color.unselectedBackground
  }
  val contentColor =
    if (selected) color.selectedContent else color.unselectedContent
  val contentDescriptionValue = contentDescription
  val textSize = typo.typography
  // When the chip is collapsed the padding is 0 dp, so the clickable pill shrinks to the icon
  // alone. Expanding grows the padding to 12 dp at the same time as the label animates in.
  val paddingHorizontal by animateDpAsState(
    targetValue = if (expandedState.expanded.value) 12.dp else 0.dp,
    animationSpec = tween(durationMillis = 300),
    label = ""
  )
  // The target is fixed, so this settles at 44 dp. After 12 dp of vertical padding on each side,
  // 20 dp is left for the icon and the text.
  val itemHeight by animateDpAsState(
    targetValue = 44.dp,
    animationSpec = tween(durationMillis = 300),
    label = ""
  )
  // The order matters. Clipping comes before clickable and background, so the ripple and the fill
  // are both cut to the circle. Padding comes last, so it sits inside the coloured area.
  Row(
    modifier = modifier
      .semantics(mergeDescendants = true) {
        // Semantics are set only when a description is given, and the same string also becomes the
        // test tag. mergeDescendants makes the icon and the label read as one node.
        contentDescriptionValue?.let {
          this.contentDescription = it
          testTag = it
        }
      }
      .heightIn(min = 44.dp)
      .height(itemHeight)
      .clip(shape = CircleShape)
      .clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = rememberRipple(),
        enabled = selected,
        role = null,
        onClick = onClick
      )
      .background(backgroundColor)
      .padding(
        horizontal = paddingHorizontal,
        vertical = 12.dp
      ),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically
  ) {

    // Without an icon, a collapsed chip has no content and no horizontal padding.
    if (icon != null) {
      Icon(
        painter = icon,
        contentDescription = "icon",
        modifier = Modifier.align(Alignment.CenterVertically),
        tint = contentColor,
      )
    }

    // The 8 dp spacer lives inside this block, so the gap between the icon and the label appears
    // and disappears together with the text.
    AnimatedVisibility(
      visible = expandedState.expanded.value,
      enter = expandHorizontally() + fadeIn(),
      exit = shrinkHorizontally() + fadeOut()
    ) {

      Row(
        verticalAlignment = Alignment.Top
      ) {

        Spacer(modifier = Modifier.width(8.dp))
        Text(
          text = text,
          fontStyle = null,

          modifier = Modifier
            .align(Alignment.CenterVertically),

          color = contentColor,

          textAlign = null,
          style = textSize
        )
      }
    }
  }
}

/** The floating chip under the names the question list passes: one colour behind white content, [tag] as test tag. */
@Composable
fun ExpandableChip(
  modifier: Modifier = Modifier,
  label: String,
  icon: Painter?,
  expanded: Boolean,
  containerColor: Color,
  textStyle: TextStyle,
  onClick: () -> Unit,
  tag: String? = null,
) {
  // The state is created once per call site and then kept across recompositions.
  val expandedState = remember { ExpandedState() }
  // The state is overwritten on every recomposition, so the chip always follows the caller's
  // expanded value. Neither this composable nor ChipContent ever changes it.
  expandedState.expanded.value = expanded
  ChipContent(
    modifier = modifier,
    text = label,
    icon = icon,
    color = ChipColors(containerColor, containerColor, Color.White, Color.White),
    typo = ChipTypography(textStyle),
    onClick = onClick,
    expandedState = expandedState,
    contentDescription = tag,
  )
}
