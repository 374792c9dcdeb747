package app.login.scroll

import androidx.compose.foundation.ScrollState

/**
 * Holds a [ScrollState] instance.
 */
class ScrollStateHolder(val scrollState: ScrollState)
