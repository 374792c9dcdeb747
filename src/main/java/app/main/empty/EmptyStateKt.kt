/*
 * Shows one centred, themed message for an empty main view, filling whatever area the caller's
 * modifier gives it.
 */
package app.main.empty

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.richtext.StyledText
import app.alertdialog.ResourceProvider
import app.typography.TypographyProvider
import textstyle.TextStyleDefaults
import com.melroren.qube.R
import ui.theme.ThemeDefaults

@Composable
public fun EmptyState(modifier: Modifier) {
  // The caller's modifier sets the size; the Box only centres the text inside it.
  Box(
      modifier = modifier,
      contentAlignment = Alignment.Center,
  ) {
    // Text, colour and style are all read through .current lookups, so the theme's divider colour
    // and paragraph3 typography are used.
    StyledText(
        text = ResourceProvider.current.getString(R.string.text_main_empty_message),
        color = ThemeDefaults.defaultTheme.current.divider,
        style = TextStyleDefaults.getStyle(TypographyProvider.typography.current.paragraph3),
        textAlign = TextAlign.Center,
    )
  }
}
