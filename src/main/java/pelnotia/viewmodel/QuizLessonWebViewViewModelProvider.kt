/*
 * Wraps the web-view assisted factory in a ViewModelProvider.Factory bound to one class room and
 * one lesson. create ignores the requested class and builds from those values.
 */
package pelnotia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.klass.model.OnlineKlassRoom
import lesson2.Lesson

fun quizLessonWebViewViewModelProvideFactory(klassRoom: OnlineKlassRoom,
    lesson: Lesson, factory: QuizLessonWebViewViewModelAssistedFactory): ViewModelProvider.Factory =
    object : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            factory.create(klassRoom, lesson) as T
    }
