/*
 * Declares a composition local carrying a VisibilityState; reading it without a provider throws.
 */
package app.ui.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

internal val LocalQubeTypography = compositionLocalOf<VisibilityState>(structuralEqualityPolicy()) {
    error("No QubeTypography provided")
}
