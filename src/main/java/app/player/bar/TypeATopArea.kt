/*
 * Builds the same back and settings controls as the title bar, but hands layout and drawing to
 * ToolbarWithSubtitle and shows no title text.
 */
package app.player.bar

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.melroren.qube.R
import playeraction.TopAction
import theme.contentPrimaryColor
import toolbar.ToolbarWithSubtitle

@Composable
fun TopAreaContent(
  modifier: Modifier = Modifier,
  onButtonClickListener: (TopAction) -> Unit,
) {
  // The dispatcher is read during composition; the click only triggers it.
  val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
  // Back goes to the activity dispatcher and does nothing if there is none. The right icon reports
  // TopAction.MORE to the caller.
  ToolbarWithSubtitle(
    modifier = modifier,
    navigationIcon = painterResource(R.drawable.arrow_left_32),
    rightIcon = painterResource(R.drawable.setting_32),
    onNavigateBackInvoked = {
      backDispatcher?.onBackPressed()
    },
    onRightActionInvoked = {
      onButtonClickListener(TopAction.MORE)
    },
    iconTint = contentPrimaryColor(),
    namespace = "TypeATopArea",
  )
}
