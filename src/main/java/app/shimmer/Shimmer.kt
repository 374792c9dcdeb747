package app.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import e0.f_2
import f1.Color
import f1.r0_2
import n1.c_2
import ui.theme.ThemeDefaults
import u.b0_2
import u.l_2
import u.o0_2
import y.i

@Composable
fun Shimmer(modifier: Modifier = Modifier, cornerRadius: Float = 4f) {
  val shape = f_2.a(cornerRadius)
  val lightColor = ThemeDefaults.defaultTheme.current.accent
  val darkColor = Color.b(lightColor, 0.025f)
  val infiniteTransition = o0_2.c("")
  val animProgress by o0_2.a(infiniteTransition, 1200f,
      l_2.a(l_2.c(700, 0, b0_2.d, 2), 1, 4),
      ""
  )

  // The gradient's start and end follow the animated value, so the highlight sweeps across
  val topLeft = au.f_2.b(animProgress - 500f,
      0f)
  // The end point runs 500 ahead of the start in x. At progress 1200 the gradient spans x 700 to
  // 1200 and y 0 to 270.
  val bottomRight = au.f_2.b(animProgress,
      270f)
  // The stops are symmetric, with the light colour at both ends.
  val brush = r0_2(listOf(
      lightColor, darkColor,
      Color.b(lightColor, 0.005f),
      darkColor, lightColor
  ), topLeft, bottomRight, 0)
  i.a(androidx.compose.foundation.c_2.a(c_2.c(modifier, shape), brush))
}
