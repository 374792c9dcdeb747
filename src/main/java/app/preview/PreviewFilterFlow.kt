/*
 * Filters a stream of bundle lists. Each collect subscribes to upstream once and wraps the
 * downstream collector in a FilterCollector, which prunes every list before passing it on.
 */
package app.preview

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import welletra.LocalCourseTicket
import welletra.LocalKlassTicket
import welletra.LocalPackageTicket
import welletra.ProductBundle

class PreviewFilterFlow(
    private val upstream: Flow<List<ProductBundle>>
) : Flow<List<ProductBundle>> {

    class FilterCollector<T>(
        private val collector: FlowCollector<List<ProductBundle>>
    ) :  FlowCollector<T> {
        /**
         * LocalKlassTicket bundles are judged by downloadedLessons, and package or course tickets
         * by childProduct. Bundles with any other product type are always kept, and an empty input
         * list is emitted as empty.
         */
        override suspend fun emit(value: T) {
            // Drop bundles whose product has nothing downloaded under it
            val list = (value as List<ProductBundle>).filterNot { bundle ->
                val product = bundle.product

                (product is LocalPackageTicket && bundle.childProduct.isEmpty())
                || (product is LocalCourseTicket && bundle.childProduct.isEmpty())
                || (product is LocalKlassTicket && bundle.downloadedLessons.isEmpty())
            }
            collector.emit(list)
        }
    }

    override suspend fun collect( collector: FlowCollector<List<ProductBundle>>) {
        upstream.collect(FilterCollector(collector))
    }
}
