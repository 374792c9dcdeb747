/*
 * Holds a screen's items, navigation controller and scroll state, and buckets the item count.
 */
package melvovo.ui

import androidx.compose.foundation.ScrollState
import androidx.navigation.NavHostController
import app.ui.model.KlassListSize
import app.ui.model.RecentKlassUiModel

internal class ScreenContext(
    val items: List<RecentKlassUiModel>,
    val navController: NavHostController,
    val scrollState: ScrollState,
) {

    /**
     * Fixed at construction: 0 items gives EMPTY, 1 gives ONE, 3 gives MANY.
     */
    val listSize = when (items.size) {
        0 -> KlassListSize.EMPTY
        1 -> KlassListSize.ONE
        else -> KlassListSize.MANY
    }
}
