/*
 * Builds a toolbar whose left icon performs back navigation and whose middle slot shows a one-line
 * title followed by optional caller content. It then passes these slots and the caller's actions
 * to QToolbar. The back dispatcher is read from the composition local and wrapped in
 * BackClickAction, so without a dispatcher the icon still responds to taps with a ripple but does
 * nothing.
 */
package app.toolbar2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.richtext.StyledText
import app.compat2.NavigationBarPadding
import app.text.spans.TextStyleDefaults
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner as LocalNavigationBackHandler
import app.ui.util.testTag as withTestTag
import com.melroren.qube.R

@Composable
fun Toolbar(
    modifier: Modifier = Modifier,
    title: String,
    content: (@Composable RowScope.() -> Unit)? = null,
    actions: (@Composable BoxScope.() -> Unit)? = null,
) {
  // The owner lookup can yield null, so backHandler is nullable and is handed unchanged to
  // BackClickAction.
  val backHandler = LocalNavigationBackHandler.current?.onBackPressedDispatcher
  QToolbar(
      modifier = modifier,
      navigationIcon = {
        Icon(
            modifier = Modifier.withTestTag("toolbar_left_icon")
              .clickable(
                  interactionSource = remember { MutableInteractionSource() },
                  indication = rememberRipple(),
                  onClick = BackClickAction(backHandler),
              ),
            painter = painterResource(R.drawable.arrow_back_32),
            tint = NavigationBarPadding.contentColor(),
            contentDescription = null,
        )
      },
      content = {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
          // With weight and fill = false, the title takes only the width its text needs.
          // Unweighted children in the row are measured first, so when content needs room the
          // title shrinks instead, staying on one line.
          StyledText(
              modifier = Modifier.weight(1f, fill = false).withTestTag("toolbar_title"),
              text = title,
              color = NavigationBarPadding.contentColor(),
              style = TextStyleDefaults.titleStyle(TextStyleDefaults.typography()),
              maxLines = 1,
              textAlign = TextAlign.Start,
          )
          // Caller content runs in the same RowScope, so it sits right after the title with 4.dp
          // spacing and can use weight or align.
          content?.invoke(this)
        }
      },
      actions = actions,
  )
}
