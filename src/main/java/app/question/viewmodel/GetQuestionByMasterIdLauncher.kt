/*
 * Streams the paged questions for the view model's questionId into questionPagingData and maps
 * each item with mapQuestion.
 */
package app.question.viewmodel

import androidx.paging.cachedIn
import androidx.paging.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class GetQuestionByMasterIdLauncher(
    val viewModel: QuestionViewModel,
) {

    suspend operator fun invoke(scope: CoroutineScope) {

        // questionId must be set before this is invoked, because the !! throws
        // NullPointerException when it is null.
        val getQuestionPager =
            viewModel.itemListApi.fetchItemPage(viewModel.questionId!!)
        getQuestionPager.cachedIn(scope).collectLatest { pagingData ->
            viewModel.questionPagingData.value = pagingData.map {
                mapQuestion(it, viewModel.questionId)
            }
        }
    }
}
