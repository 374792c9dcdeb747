package pelnotia.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineKlassRoom
import lesson2.Lesson

// The quiz screen's name for the view model's factory.

@Suppress("FunctionName")
fun QuizLessonViewModelProviderFactory(
    viewModelFactory: QuizLessonViewModelAssistedFactory,
    klassRoom: OnlineKlassRoom,
    lesson: Lesson,
): ViewModelProvider.Factory = quizLessonViewModelProvideFactory(klassRoom, lesson, viewModelFactory)
