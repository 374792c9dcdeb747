/*
 * Toggles the selection for the bundle's productKey through DownloadedViewModel.toggleSelection.
 * Invoke itself deletes nothing.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
import welletra.ProductBundle

class DeleteItemAction(
    private val viewModel: DownloadedViewModel,
    private val item: ProductBundle
) : () -> Unit {
    override fun invoke() {
        DownloadedViewModel.toggleSelection(viewModel, item.productKey)
    }
}
