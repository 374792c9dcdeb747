/*
 * Lets Dagger build a QuizLessonViewModel from a given class room and lesson, injecting its other
 * dependencies.
 */
package pelnotia.viewmodel

import app.klass.model.OnlineKlassRoom
import dagger.assisted.AssistedFactory
import lesson2.Lesson

@AssistedFactory
interface QuizLessonViewModelAssistedFactory {
    fun create(klassRoom: OnlineKlassRoom, lesson: Lesson): QuizLessonViewModel
}
