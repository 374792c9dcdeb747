package pelnotia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineKlassRoom
import lesson2.Lesson

fun pelnoTiaWebViewViewModelProvideFactory(klassRoom: OnlineKlassRoom,
    lesson: Lesson, factory: PelnoTiaWebViewViewModelAssistedFactory): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {

        // Ignores modelClass and always builds PelnoTiaWebViewViewModel, so the unchecked cast
        // holds only for that class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            factory.create(klassRoom, lesson) as T
    }
