package app.toolbar2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The toolbar row with box slots: the navigation icon, the content (title) and the actions. */
@Composable
fun QToolbar(
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable BoxScope.() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit = {},
    actions: (@Composable BoxScope.() -> Unit)? = null,
    testTag: String = "",
) = ToolbarRow(
    modifier = modifier,
    navigationIcon = navigationIcon?.let { icon -> { Box(content = icon) } },
    title = { Box(content = content) },
    actions = actions?.let { slot -> { Box(content = slot) } },
    testTag = testTag,
)
