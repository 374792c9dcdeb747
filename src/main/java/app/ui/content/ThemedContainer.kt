/*
 * Applies the app theme to a block of composable content, either dark or light. A dark color
 * scheme is built inline, while the light one comes from AppHelpers. The Material scheme takes a
 * few key colors from that scheme, and the system bars are painted with its background. The app
 * scheme and a Typography are then provided through composition locals inside MaterialTheme, and
 * content is drawn in a Surface.
 */
package app.ui.content

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import app.typography.Typography
import app.typography.TypographyProvider
import app.ui.drag.AppHelpers
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import ui.theme.ColorScheme
import ui.theme.ThemeDefaults

@Composable
fun themedContainer(isDark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
  val systemUiController = rememberSystemUiController()

  // The arguments are positional, so their order must match ColorScheme's parameter order; moving
  // one line shifts every later color.
  val colorScheme =
      if (isDark) {
        ColorScheme(
            Color(0xFF26262D),
            Color(0xFF2079FE),
            Color(0xFF101013),
            Color(0xFF17171C),
            Color(0xFF26262D),
            Color(0xFF92989E),
            Color(0xFFC3C7CC),
            Color(0xFFE9ECEF),
            Color(0xFFF3F5F7),
            Color(0xFFFFFFFF),
            Color(0xFFED3A43),
            Color(0xFFE5BA3A),
            Color(0xFF40B240),
            Color(0xFF17171C),
            Color(0xFF101013),
            Color(0xFF26262D),
            Color(0xFF121D2F),
            Color(0x1FED3A43),
            Color(0x1F40B240),
            Color(0xFFFFFFFF),
            Color(0xFFC3C7CC),
            Color(0xFF92989E),
            Color(0xFF5A5E63),
            Color(0xFF26262D),
            Color(0xFF5A5E63),
            Color(0xFF121D2F),
            Color(0xFF92989E),
            Color(0xFFAB2128),
            Color(0xE626262D),
            Color(0xF21F2329),
            Color(0xF217171C),
            Color(0x1AFFFFFF),
            Color(0xFF26262D),
            Color(0x99111111),
        )
      } else {
        AppHelpers.createDefaultColorScheme()
      }

  // A new default Typography is created on each call and provided below through
  // TypographyProvider.
  val themeTypography = Typography()

  // Material components get their key colors from the app's own scheme.
  val materialColorScheme =
      if (isDark) {
        darkColorScheme(
            primary = colorScheme.primary,
            onPrimary = colorScheme.onPrimary,
            primaryContainer = colorScheme.background,
        )
      } else {
        lightColorScheme(
            primary = colorScheme.primary,
            onPrimary = colorScheme.onPrimary,
            primaryContainer = colorScheme.background,
        )
      }

  // System bars take the background color; their icons are dark on the light theme.
  val useDarkIcons = !isDark
  // These run in the composable body, so the bars follow isDark each time this recomposes.
  systemUiController.setStatusBarColor(colorScheme.background, darkIcons = useDarkIcons)
  systemUiController.setNavigationBarColor(colorScheme.background, darkIcons = useDarkIcons)

  // Material components read materialColorScheme, while app code reads colorScheme and typography
  // from the locals set just inside.
  MaterialTheme(colorScheme = materialColorScheme) {
    CompositionLocalProvider(
        ThemeDefaults.defaultTheme provides colorScheme,
        TypographyProvider.typography provides themeTypography,
    ) {
      // Surface keeps its default colors, which come from materialColorScheme, where only primary,
      // onPrimary and primaryContainer are set.
      Surface { content() }
    }
  }
}
