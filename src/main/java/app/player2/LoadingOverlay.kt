/*
 * Fills the area set by the caller's modifier with the theme background color and draws nothing
 * else.
 */
package app.player2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.backgroundColor

@Composable
internal fun LoadingOverlay(modifier: Modifier = Modifier) {
    Box(modifier = modifier.background(backgroundColor()))
}
