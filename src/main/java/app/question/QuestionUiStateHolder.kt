package app.question

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.dispatch.NavigationBackHandler

class QuestionUiStateHolder(
    val scrollState: LazyListState,
    val scope: NavigationBackHandler?
) {
    /**
     * Starts true; later overwritten on each scroll position change.
     */
    val showScrollToTop = mutableStateOf(true)
    /**
     * Compared with the first item's offset while the list is at index 0.
     */
    val scrollOffset = mutableIntStateOf(0)
    val isScrolling = mutableStateOf(false)
    val pendingScrollTarget = mutableStateOf<String?>(null)
}
