/*
 * Holds the add-slot content as a LazyItemScope lambda that ImageRow passes straight to item.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object AddButtonItems {

    val addButtonItem: @Composable LazyItemScope.() -> Unit = { AddButtonItemContent.run { invoke() } }
}
