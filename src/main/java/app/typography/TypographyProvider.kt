package app.typography

import androidx.compose.runtime.staticCompositionLocalOf

object TypographyProvider {
    /**
     * Typography() is used when no provider supplies a value. Providing a new value recomposes the
     * whole provided subtree, not just its readers.
     */
    val typography = staticCompositionLocalOf { Typography() }
}
