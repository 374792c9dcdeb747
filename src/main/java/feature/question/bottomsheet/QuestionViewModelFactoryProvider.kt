/*
 * A Hilt entry point on the singleton component, so code outside injection can fetch the assisted
 * factory.
 */
package feature.question.bottomsheet

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface QuestionViewModelFactoryProvider {
    fun factory(): QuestionViewModelFactory
}
