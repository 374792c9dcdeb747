package pelnonia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class KlassNoticeViewModelFactory(
  private val assistedFactory: KlassNoticeViewModel.Factory,
  private val klassRoomId: Long,
) : ViewModelProvider.Factory {

  /**
   * modelClass is ignored. This always builds a KlassNoticeViewModel for the given
   * klassRoomId.
   */
  override fun <T : ViewModel> create(
    modelClass: Class<T>,
  ): T {

    val viewModel = assistedFactory.create(klassRoomId)
    @Suppress("UNCHECKED_CAST")
    return viewModel as T
  }

}
