package syvonia

class ReloadAction(private val viewModel: GalvaVikViewModel) : () -> Unit {
    /**
     * Despite the name, this only navigates back and loads nothing.
     */
    override fun invoke() {
        viewModel.navigateBack()
    }
}
