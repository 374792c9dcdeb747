/*
 * Zero-argument action that behaves like CancelLessonAction: each invoke reads the bundle's key
 * and hands it to the view model's toggleSelection.
 */
package app.offline.downloaded

import com.melroren.qube.feature.offline.viewModel.OfflineDownloadedViewModel
import kotlin.jvm.internal.Lambda
import welletra.ProductBundle

class DeleteLessonAction(
    private val viewModel: OfflineDownloadedViewModel,
    private val ticketBundle: ProductBundle,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        val key = ticketBundle.key
        viewModel.toggleSelection(key)
    }
}
