/*
 * Callback object that makes the held view model navigate back when invoked.
 */
package syvonia

class ReloadAction(private val viewModel: KlassRoomViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.navigateBack()
    }
}
