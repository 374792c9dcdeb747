/*
 * Watches the list's first visible item and offset, compares each change with the previous pair
 * held in two int refs, and updates the holder's show flag.
 */
package app.question

import androidx.compose.runtime.snapshotFlow
import kotlin.jvm.internal.Ref

internal class ScrollStateCollector(
    private val stateHolder: QuestionUiStateHolder,
    private val firstIndex: Ref.IntRef,
    private val firstOffset: Ref.IntRef
) {
    suspend fun collectScrollStateUpdate() {
        snapshotFlow {
            stateHolder.scrollState.firstVisibleItemIndex to stateHolder.scrollState.firstVisibleItemScrollOffset
        }.collect { (index, offset) ->
            val isScrollingUp = firstIndex.element > index || (firstIndex.element == index && firstOffset.element > offset)
            stateHolder.showScrollToTop.value = isScrollingUp || (index == 0 && offset < stateHolder.scrollOffset.intValue)
            // The pair is stored only after the decision, so the next emission compares against
            // this one.
            firstIndex.element = index
            firstOffset.element = offset
        }
    }
}
