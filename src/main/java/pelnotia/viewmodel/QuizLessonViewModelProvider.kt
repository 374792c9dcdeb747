/*
 * Wraps the assisted factory in a ViewModelProvider.Factory that captures one class room and one
 * lesson. create ignores the requested class and builds a QuizLessonViewModel from those captured
 * values.
 */
package pelnotia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineKlassRoom
import lesson2.Lesson

fun quizLessonViewModelProvideFactory(klassRoom: OnlineKlassRoom,
    lesson: Lesson, viewModelFactory: QuizLessonViewModelAssistedFactory): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {

        override fun <VM : ViewModel> create(modelClass: Class<VM>): VM =
            viewModelFactory.create(klassRoom, lesson) as VM
    }
