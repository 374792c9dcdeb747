/*
 * Calls DownloadedViewModel.toggleSelection with the bundle's productKey. No deletion happens in
 * invoke.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
import welletra.ProductBundle

class DeleteItemCallback(
    private val viewModel: DownloadedViewModel,
    private val item: ProductBundle
) : () -> Unit {
    override fun invoke() {
        DownloadedViewModel.toggleSelection(viewModel, item.productKey)
    }
}
