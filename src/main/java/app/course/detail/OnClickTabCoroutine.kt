package app.course.detail

import kotlinx.coroutines.delay

/**
 * Re-selects a tab even when it is already the current value.
 */
class OnClickTabCoroutine(
  val viewModel: CourseDetailViewModel,
  val tab: CourseDetailTab
) {
  suspend operator fun invoke() {
    // Switch to the empty tab first so the chosen tab is emitted again even if it was already selected.
    viewModel.mutableSelectedTab.value = CourseDetailTab.EMPTY
    // The pause lets collectors see EMPTY before the real tab is set again.
    delay(100)
    viewModel.mutableSelectedTab.value = tab
  }
}
