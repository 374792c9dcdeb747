package pelnotia.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineGalvaVik
import lesson2.Lesson

// The quiz screen's name for the view model's factory.

@Suppress("FunctionName")
fun PelnoTiaViewModelProviderFactory(
    viewModelFactory: PelnoTiaViewModelAssistedFactory,
    galvaVik: OnlineGalvaVik,
    lesson: Lesson,
): ViewModelProvider.Factory = pelnoTiaViewModelProvideFactory(galvaVik, lesson, viewModelFactory)
