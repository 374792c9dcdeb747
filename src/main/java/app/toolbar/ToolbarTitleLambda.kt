/*
 * Holds a modifier, two strings, a click handler and an enabled flag, and its composable invoke
 * passes them to ToolbarTitle.
 */
package app.toolbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.typing.ToolbarTitle

/**
 * secondParam becomes ToolbarTitle's title and finalParam its subtitle.
 */
internal class ToolbarTitleLambda(
    private val firstParam: Modifier,
    private val secondParam: String,
    private val finalParam: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        ToolbarTitle(
            modifier = firstParam,
            title = secondParam,
            subtitle = finalParam,
            enabled = enabled,
            onClick = onClick,
        )
    }
}
