/*
 * Hands its map of string sets, unchanged, to DownloadedViewModel.onCardLongClick along with the
 * captured view model.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

class CardLongClickLambda(private val viewModel: DownloadedViewModel) :
    (Map<String, Set<String>>) -> Unit {
    override fun invoke(p0: Map<String, Set<String>>) {
        DownloadedViewModel.onCardLongClick(viewModel, p0)
    }
}
