package pelnonia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PelnoNiaViewModelFactory(
  private val assistedFactory: PelnoNiaViewModel.Factory,
  private val galvaVikId: Long,
) : ViewModelProvider.Factory {

  /**
   * modelClass is ignored. This always builds a PelnoNiaViewModel for the given
   * galvaVikId.
   */
  override fun <T : ViewModel> create(
    modelClass: Class<T>,
  ): T {

    val viewModel = assistedFactory.create(galvaVikId)
    @Suppress("UNCHECKED_CAST")
    return viewModel as T
  }

}
