/*
 * Sets loaded to false and, unlike entering, leaves the selection map untouched.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel

class ExitEditingModeAction(private val viewModel: DownloadedViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loaded.value = false
    }
}
