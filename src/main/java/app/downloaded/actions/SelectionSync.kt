/*
 * Implements select-all as a toggle over a list of product bundles. If every downloaded lesson of
 * every bundle is already in the selection map, it clears the map; otherwise it calls putSelection
 * for all of them. Package and course tickets are read through their child bundles and their klass
 * keys, while other products are read through their own klass.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
import welletra.LocalCourseTicket
import welletra.LocalPackageTicket
import welletra.ProductBundle

class SelectionSync(
    private val viewModel: DownloadedViewModel,
    private val items: List<ProductBundle>
) : () -> Unit {
    override fun invoke() {
        val selectedMap = viewModel.selectedVideoIdsByLesson

        // Packages and courses are checked through their child bundles.
        val allSelected = items.all { bundle ->
            if (bundle.product !is LocalPackageTicket && bundle.product !is LocalCourseTicket) {
                bundle.downloadedLessons.all { lesson ->
                    selectedMap.value[bundle.klass.klassTicketKey]?.contains(lesson.combinedKey) ?: false
                }
            } else {
                bundle.getChildBundles().all { child ->
                    child.downloadedLessons.all { lesson ->
                        selectedMap.value[child.klass.klassTicketKey]?.contains(lesson.combinedKey) ?: false
                    }
                }
            }
        }

        // Everything selected: clear the selection, otherwise select every downloaded lesson.
        if (allSelected) {
            selectedMap.value = emptyMap()
        } else {
            // With one of two plain bundles fully selected, allSelected is false and putSelection
            // still runs for both bundles.
            for (item in items) {
                if (item.product is LocalPackageTicket || item.product is LocalCourseTicket) {
                    for (child in item.getChildBundles()) {
                        val klass = child.klass
                        viewModel.putSelection(klass.klassTicketKey, child.downloadedLessons.map { it.combinedKey })
                    }
                } else {
                    val klass = item.klass
                    viewModel.putSelection(klass.klassTicketKey, item.downloadedLessons.map { it.combinedKey })
                }
            }
        }
    }
}
