/*
 * Builds a toolbar with an optional 120dp image in the navigation slot, a full-width title and up
 * to two clickable tinted icons in the actions slot. It passes these to QToolbar along with the
 * test tag. Each optional slot is built as a nullable lambda, so QToolbar receives null rather
 * than an empty slot when the inputs are absent.
 */
package app.toolbar2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple as rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compat2.NavigationBarPadding
import app.image.GlideImageForSvgOrNormal
import app.richtext.StyledText
import app.text.spans.TextStyleDefaults

@Composable
fun ToolbarWithSubtitle(
    modifier: Modifier = Modifier,
    imageUrl: String? = null,
    startIcon: Painter? = null,
    endIcon: Painter? = null,
    onNavigationClick: (() -> Unit)? = null,
    onStartIconClick: (() -> Unit)? = null,
    onEndIconClick: (() -> Unit)? = null,
    color: Color = NavigationBarPadding.contentColor(),
    title: String = "",
    testTag: String = "",
) {
  // The image slot only exists when there is an image to show
  val navigationIcon: (@Composable BoxScope.() -> Unit)? =
      if (imageUrl != null) {
        {
          // size sets square 120dp bounds, and FillHeight scales the image to that height while
          // keeping its aspect ratio.
          GlideImageForSvgOrNormal(
              modifier = Modifier.size(120.dp).fillMaxHeight(),
              source = imageUrl,
              contentScale = ContentScale.FillHeight,
          )
        }
      } else {
        null
      }
  // The action row only exists when at least one icon is given
  val actions: (@Composable BoxScope.() -> Unit)? =
      if (startIcon == null && endIcon == null) {
        null
      } else {
        {
          // Icons are spaced 8dp apart and top-aligned. endIcon is placed before startIcon, so
          // when both are given the end icon comes first in the row.
          Row(
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              verticalAlignment = Alignment.Top,
          ) {
            // A missing onEndIconClick falls back to EmptyAction7, so the icon still shows a
            // ripple on tap but runs nothing.
            endIcon?.let { painter ->
              Icon(
                  painter = painter,
                  tint = color,
                  contentDescription = null,
                  modifier =
                      Modifier.clickable(
                          interactionSource = remember { MutableInteractionSource() },
                          indication = rememberRipple(),
                          onClick = onEndIconClick ?: EmptyAction7,
                      ),
              )
            }
            // A missing onStartIconClick falls back to EmptyAction8 in the same way. Each icon
            // remembers its own interaction source, so their ripples stay separate.
            startIcon?.let { painter ->
              Icon(
                  painter = painter,
                  tint = color,
                  contentDescription = null,
                  modifier =
                      Modifier.clickable(
                          interactionSource = remember { MutableInteractionSource() },
                          indication = rememberRipple(),
                          onClick = onStartIconClick ?: EmptyAction8,
                      ),
              )
            }
          }
        }
      }
  // The title uses the color parameter, which defaults to the navigation bar content color, so it
  // matches the icon tint.
  QToolbar(
      modifier = modifier,
      navigationIcon = navigationIcon,
      content = {
        StyledText(
            modifier = Modifier.fillMaxWidth(),
            text = title,
            color = color,
            style = TextStyleDefaults.titleStyle(TextStyleDefaults.typography()),
            textAlign = TextAlign.Start,
        )
      },
      actions = actions,
      testTag = testTag,
  )
}
