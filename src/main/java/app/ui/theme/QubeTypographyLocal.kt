package app.ui.theme

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Reading this with no provider above throws, since no default typography exists.
 */
internal val LocalQubeTypography = compositionLocalOf(structuralEqualityPolicy()) {
    error("No QubeTypography provided")
}
