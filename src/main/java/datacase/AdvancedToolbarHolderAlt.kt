/*
 * Exposes a second ColumnScope composable lambda whose body draws nothing.
 */
package datacase

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object AdvancedToolbarHolderAlt {
    val AdvancedToolbarComposableAlt: @Composable ColumnScope.() -> Unit = { }
}
