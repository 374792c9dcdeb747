/*
 * Draws a player title bar: a back icon, a two-line title block and a settings icon in one row.
 * Back is handled here through the activity's back dispatcher, while the settings tap is passed to
 * the caller as TopAction.MORE. Both icons use the same 32dp size, unbounded ripple and primary
 * tint. The test tags give UI tests stable handles on each part.
 */
package app.player.bar

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.melroren.qube.R
import common.bold
import common.captionTypography
import common.regular
import common.titleTypography
import playeraction.TopAction
import app.richtext.StyledText
import theme.contentPrimaryColor
import theme.contentSecondaryColor
import util.testTag

@Composable
fun TitleBarContent(
  modifier: Modifier = Modifier,
  title: String,
  mediaTitle: String,
  onButtonClickListener: (TopAction) -> Unit,
) {
  // The dispatcher is read during composition; the click only triggers it.
  val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
  // The layout runs left to right as back icon, title column, then settings icon, with 4dp gaps
  // and everything centred vertically.
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(4.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The remembered interaction source keeps ripple state across recompositions instead of
    // creating a new one each time.
    Icon(
      modifier = Modifier
        .testTag("button_navigate_back")
        .size(32.dp)
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = rememberRipple(bounded = false, color = contentPrimaryColor()),
        ) {
          // If no dispatcher owner is provided, the dispatcher is null and tapping back does
          // nothing.
          backDispatcher?.onBackPressed()
        },
      painter = painterResource(R.drawable.arrow_left_32),
      contentDescription = "back",
      tint = contentPrimaryColor(),
    )

    // weight(1f) lets the text column take all the width left between the two fixed 32dp icons.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.spacedBy(4.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // The title uses bold title typography in the primary colour, while the subtitle below uses
      // regular caption typography in the secondary colour.
      StyledText(
        modifier = Modifier.testTag("player_controller_title"),
        text = title,
        color = contentPrimaryColor(),
        style = titleTypography().bold(),
      )
      StyledText(
        modifier = Modifier.testTag("player_controller_sub_title"),
        text = mediaTitle,
        color = contentSecondaryColor(),
        style = captionTypography().regular(),
      )
    }

    Icon(
      modifier = Modifier
        .testTag("button_more")
        .size(32.dp)
        .clickable(
          interactionSource = remember { MutableInteractionSource() },
          indication = rememberRipple(bounded = false, color = contentPrimaryColor()),
        ) {
          // Only MORE reaches the listener; back never calls onButtonClickListener.
          onButtonClickListener(TopAction.MORE)
        },
      painter = painterResource(R.drawable.setting_32),
      contentDescription = null,
      tint = contentPrimaryColor(),
    )
  }
}
