package question.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineKlassRoom

class KlassRoomQuestionViewModelFactory(
    private val viewModelCreator: KlassRoomQuestionViewModelCreator,
    private val klassRoom: OnlineKlassRoom,
    private val offlineSupported: Boolean
) : ViewModelProvider.Factory {

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // modelClass is never checked. Every request gets a KlassRoomQuestionViewModel built from
        // the stored room and offline flag.
        return viewModelCreator.create(klassRoom, offlineSupported) as VM
    }
}
