/*
 * Renders one lazy-list row by position. It takes the account at that index as the LessonItem
 * state and binds the shared onClick to the row's index through AccountIndexClick.
 */
package account.picker

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.account3.AccountListModel
import app.curriculum.ui2.LessonItem

internal class AccountListItemContent(
    private val accounts: List<AccountListModel>,
    private val onClick: (Int) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(lazySy: LazyItemScope, index: Int) {
        // remember keyed on onClick and index keeps the same click object across recompositions
        // until either key changes, so LessonItem receives a stable callback.
        LessonItem(
            uiState = accounts[index],
            onClick = remember(onClick, index) { AccountIndexClick(index, onClick) }
        )
    }
}
