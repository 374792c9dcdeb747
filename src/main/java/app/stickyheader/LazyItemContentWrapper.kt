/*
 * Wraps a composable so it can be invoked with a LazyItemScope, which invoke ignores.
 */
package app.stickyheader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class LazyItemContentWrapper(
    val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        content()
    }
}
