package pelnotia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineKlassRoom
import lesson2.Lesson

fun pelnoTiaViewModelProvideFactory(klassRoom: OnlineKlassRoom,
    lesson: Lesson, viewModelFactory: PelnoTiaViewModelAssistedFactory): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {

        // Ignores modelClass and always builds PelnoTiaViewModel, so the unchecked cast holds
        // only for that class.
        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            viewModelFactory.create(klassRoom, lesson) as VM
    }
