package app.notice.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import placeholder.PlaceholderItem

/**
 * Both entries render only PlaceholderItem; the Int index is unused.
 */
internal object NoticeListItems {
    val noticeItemsContent: @Composable LazyItemScope.(Int) -> Unit = {
        PlaceholderItem()
    }
    val noticeItemContent: @Composable LazyItemScope.() -> Unit = {
        PlaceholderItem()
    }
}
