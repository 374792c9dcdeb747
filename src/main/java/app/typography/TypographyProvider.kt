package app.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

object TypographyProvider {
    /**
     * Typography() is used when no provider supplies a value. Providing a new value recomposes the
     * whole provided subtree, not just its readers.
     */
    val typography = staticCompositionLocalOf { Typography() }

    val localTypography: ProvidableCompositionLocal<Typography> get() = typography
    @get:JvmName("getLocalTypographyLocal")
    val LocalTypography: ProvidableCompositionLocal<Typography> get() = typography

    /** The typography provided to the current composition. */
    val current: Typography
        @Composable @ReadOnlyComposable get() = typography.current

    /** The typography local, as the tab and timeline cards ask for it. */
    @JvmName("typographyLocal")
    fun getTypography(): ProvidableCompositionLocal<Typography> = typography
}
