/*
 * Shows a thin circular progress spinner only after ten seconds on screen: a one-shot effect flips
 * a remembered flag, and that flag gates the indicator.
 */
package app.intro.ui2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import ui.theme.ThemeDefaults

@Composable
internal fun IntroProgress(modifier: Modifier) {

    // 로딩이 너무 긴 경우에만 인터랙션 생성
    var isVisible by remember{ mutableStateOf(false) }
    // Keyed on Unit so it runs once per entry into composition; if the screen leaves earlier, the
    // coroutine is cancelled and the spinner never appears.
    LaunchedEffect(Unit) {
        delay(10000)
        isVisible = true
    }

    // Until the flag flips, nothing is emitted here.
    if(isVisible) {
        CircularProgressIndicator(
            modifier = modifier,
            color = ThemeDefaults.defaultTheme.current.secondary,
            strokeWidth = 1.5.dp
        )
    }
}
