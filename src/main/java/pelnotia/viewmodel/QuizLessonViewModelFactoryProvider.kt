/*
 * Exposes the quiz view model's assisted factory from the singleton Hilt component to code that
 * cannot use constructor injection.
 */
package pelnotia.viewmodel

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface QuizLessonViewModelFactoryProvider {
    fun quizLessonViewModelFactory(): QuizLessonViewModelAssistedFactory
}
