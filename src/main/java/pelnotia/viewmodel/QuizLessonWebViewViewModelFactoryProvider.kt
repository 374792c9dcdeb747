/*
 * Exposes the web-view quiz view model's assisted factory from the singleton Hilt component to
 * code outside constructor injection.
 */
package pelnotia.viewmodel

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@InstallIn(SingletonComponent::class)
@EntryPoint
interface QuizLessonWebViewViewModelFactoryProvider {
    fun getFactory6(): QuizLessonWebViewViewModelAssistedFactory
}
