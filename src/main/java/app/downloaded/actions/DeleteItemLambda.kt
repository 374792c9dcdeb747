/*
 * Toggles the selection state of the bundle's productKey through
 * DownloadedViewModel.toggleSelection. Nothing is deleted by invoke.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
import welletra.ProductBundle

class DeleteItemLambda(
    private val viewModel: DownloadedViewModel,
    private val item: ProductBundle
) : () -> Unit {
    override fun invoke() {
        DownloadedViewModel.toggleSelection(viewModel, item.productKey)
    }
}
