/*
 * Holds one reusable piece of lazy-list item content, a full-width box padded by 16dp with a
 * centred progress spinner.
 */
package app.board.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BoardSuccessComposables {
    /**
     * Kept as a value so callers can pass this same lambda as item content inside any lazy list.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit =
        {
            Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
}
