/*
 * Sorts each list emitted by a PreviewFilterFlow with PriorityDescComparator and emits the sorted
 * list downstream. Collecting this flow collects the filter flow, which in turn collects its own
 * upstream.
 */
package app.preview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import welletra.ProductBundle

class PreviewSortFlow(
    private val upstream: PreviewFilterFlow
) : Flow<List<ProductBundle>> {

    class SortCollector<T>(
        private val collector: FlowCollector<List<ProductBundle>>
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val list = (value as List<ProductBundle>).sortedWith(PriorityDescComparator())
            collector.emit(list)
        }
    }

    override suspend fun collect(collector: FlowCollector<List<ProductBundle>>) {
        upstream.collect(SortCollector(collector))
    }
}
