/*
 * Wraps PaddingValues in a named type for passing content padding.
 */
package app.ui.theme2

import androidx.compose.foundation.layout.PaddingValues

class ContentPadding(val contentPadding: PaddingValues)
