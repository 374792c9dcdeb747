/*
 * Holds a ColumnScope composable slot whose body draws nothing.
 */
package datacase

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object AdvancedToolbarHolder {
    val AdvancedToolbarComposable: @Composable ColumnScope.() -> Unit = { }
}
