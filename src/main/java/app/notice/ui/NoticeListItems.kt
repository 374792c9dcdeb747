/*
 * Holds two composable lambdas that each render only a PlaceholderItem, ready to pass into any
 * content slot.
 */
package app.notice.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import placeholder.PlaceholderItem

internal object NoticeListItems {
    val noticeItemsContent: @Composable () -> Unit = {
        PlaceholderItem()
    }
    val noticeItemContent: @Composable () -> Unit = {
        PlaceholderItem()
    }
}
