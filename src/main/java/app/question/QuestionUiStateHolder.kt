package app.question

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.activity.OnBackPressedDispatcher as NavigationBackHandler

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

    /** The back dispatcher the holder was made with, under the name the dismiss action reads. */
    val backDispatcher: NavigationBackHandler? get() = scope

    /** The measured height of the toolbar over the list, in pixels. */
    val toolbarHeight = mutableIntStateOf(0)

    val listState: LazyListState get() = scrollState

    /** The toolbar shows while the list is scrolled up (or at its top). */
    val isToolbarVisible get() = showScrollToTop

    val selectedQuestion = mutableStateOf<app.question3.QuestionUiModel?>(null)
    val showBottomSheet = mutableStateOf(false)

    /** Follows the list's scrolling until [scope] ends. */
    suspend fun trackScroll(scope: kotlinx.coroutines.CoroutineScope) {
        ScrollStateCollector(this, kotlin.jvm.internal.Ref.IntRef(), kotlin.jvm.internal.Ref.IntRef()).collectScrollStateUpdate()
    }
}
