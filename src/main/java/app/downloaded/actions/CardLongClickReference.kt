/*
 * Forwards the received map of string sets unchanged to DownloadedViewModel.onCardLongClick for
 * the captured view model.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

class CardLongClickReference(private val viewModel: DownloadedViewModel) :
    (Map<String, Set<String>>) -> Unit {
    override fun invoke(p0: Map<String, Set<String>>) {
        DownloadedViewModel.onCardLongClick(viewModel, p0)
    }
}
