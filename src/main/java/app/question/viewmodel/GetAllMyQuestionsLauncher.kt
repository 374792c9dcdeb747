/*
 * Streams all paged questions into the view model's questionPagingData and maps each item with
 * mapQuestion and the current questionId.
 */
package app.question.viewmodel

import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class GetAllMyQuestionsLauncher(
    val viewModel: QuestionViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        val getAllQuestion = viewModel.itemListApi.fetchAllItems()
        // cachedIn keeps loaded pages for the scope, and collectLatest cancels work on older
        // PagingData when newer data arrives.
        getAllQuestion.cachedIn(scope).collectLatest { pagingData ->
            viewModel.questionPagingData.value = pagingData.map {
                mapQuestion(it, viewModel.questionId)
            }
        }

    }
}
