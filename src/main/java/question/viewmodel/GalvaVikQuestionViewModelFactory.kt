package question.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineGalvaVik

class GalvaVikQuestionViewModelFactory(
    private val viewModelCreator: GalvaVikQuestionViewModelCreator,
    private val galvaVik: OnlineGalvaVik,
    private val offlineSupported: Boolean
) : ViewModelProvider.Factory {

    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
        // modelClass is never checked. Every request gets a GalvaVikQuestionViewModel built from
        // the stored room and offline flag.
        return viewModelCreator.create(galvaVik, offlineSupported) as VM
    }
}
