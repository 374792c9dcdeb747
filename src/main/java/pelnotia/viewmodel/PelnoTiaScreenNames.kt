package pelnotia.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineKlassRoom
import lesson2.Lesson

// The quiz screen's name for the view model's factory.

@Suppress("FunctionName")
fun PelnoTiaViewModelProviderFactory(
    viewModelFactory: PelnoTiaViewModelAssistedFactory,
    klassRoom: OnlineKlassRoom,
    lesson: Lesson,
): ViewModelProvider.Factory = pelnoTiaViewModelProvideFactory(klassRoom, lesson, viewModelFactory)
