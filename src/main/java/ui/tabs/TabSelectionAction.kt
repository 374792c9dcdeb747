/*
 * Selects a tab. In the success state it rewrites the tab list so that only tabs whose key equals
 * the chosen tab's key are selected, then launches OnClickTabCoroutine in viewModelScope. Other
 * states are left untouched and nothing is launched.
 */
package ui.tabs

import app.course.detail.CourseDetailTab
import app.course.detail.CourseDetailViewModel
import app.course.detail.OnClickTabCoroutine
import course.ui.state.UiState
import kotlinx.coroutines.launch

/**
 * Handles tab selection.
 */
internal class TabSelectionAction(
    val courseDetailViewModel: CourseDetailViewModel,
    val tab: CourseDetailTab,
) : () -> Unit {

    override fun invoke() {
        val currentState = courseDetailViewModel.mutableUiState.value

        if (currentState is UiState.SuccessState) {
            courseDetailViewModel.mutableUiState.value = currentState.copy(
                tabs = currentState.tabs.mapIndexed { _, tabUiModel ->
                    tabUiModel.copy(
                        isSelected = tab.key == tabUiModel.key,
                    )
                },
            )

            courseDetailViewModel.viewModelScope.launch(
                block = { OnClickTabCoroutine(
                    courseDetailViewModel,
                    tab,
                )() },
            )
        }
    }
}
