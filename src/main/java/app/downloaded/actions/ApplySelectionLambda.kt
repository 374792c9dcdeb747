/*
 * Selects or deselects, for each child bundle of one product bundle, that child's downloaded
 * lessons under its klassTicketKey. The remove flag set at construction fixes the direction.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
import welletra.ProductBundle

class ApplySelectionLambda(
    private val item: ProductBundle,
    private val remove: Boolean,
    private val viewModel: DownloadedViewModel
) : () -> Unit {
    override fun invoke() {
        // The bundle's own lessons are never read here, so a bundle without children makes invoke
        // a no-op.
        for (element in item.getChildBundles()) {
            val klass = element.klass
            if (remove) {
                DownloadedViewModel.removeLessonSelection(viewModel, klass.klassTicketKey)
            } else {
                viewModel.putSelection(
                    klass.klassTicketKey,
                    element.downloadedLessons.map { it.combinedKey })
            }
        }
    }
}
