/*
 * Renders a course detail screen in its success state and picks the content by the selected tab's
 * type. The progress card and the tab row are built once as composable lambdas. Home stacks them
 * in a Column, while Curriculum and Board receive them as header and sticky content, so every tab
 * shares the same header. A saveable timestamp is renewed while Home is shown and passed to the
 * board as its restore key.
 */
package app.course.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.course.curriculum.CurriculumState
import app.course.detail.CourseDetailTab
import course.ui.state.UiState
import app.course.detail.CourseDetailTabType as CourseDetail
import ui.board.header.BoardHeader
import ui.course.CourseCurriculumSection

@Composable
fun CurriculumScreen(
    modifier: Modifier,
    uiState: UiState.SuccessState,
    courseCurriculumUiState: CurriculumState,
    selectedTab: CourseDetailTab,
) {
    // Remembered above the when, so the tab row keeps its scroll position while the tabs switch.
    val scrollState = rememberScrollState()
    // Starts at the time of first composition and survives recreation through rememberSaveable.
    var clickCount by rememberSaveable { mutableStateOf(System.currentTimeMillis()) }

    // Only a lambda; it composes wherever a branch invokes it.
    val headerItem: @Composable () -> Unit = {
        CourseProgressCard(
            uiState.thumbnail,
            uiState.startDate, uiState.endDate,
            uiState.title,
            uiState.progressRate, uiState.progressRateText,
            uiState.progressDataModel, uiState.enabledProgress
        )
    }

    val tabItem: @Composable () -> Unit = {
        drawTabs(tabs = uiState.tabs, scrollState = scrollState)
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        when (selectedTab.type) {
            CourseDetail.Home -> {
                // Renews the timestamp handed to the board as its key
                SideEffect { clickCount = System.currentTimeMillis() }
                Column {
                    headerItem()
                    tabItem()
                }
            }
            // Curriculum data comes from its own state, not from uiState.
            CourseDetail.Curriculum -> CourseCurriculumSection(
                modifier = Modifier.fillMaxSize(), header = headerItem, content = tabItem, courseCurriculumUiState = courseCurriculumUiState
            )
            // The restore key is the timestamp as a decimal string, so it differs after each visit
            // to Home.
            CourseDetail.Board -> BoardHeader(
                modifier = Modifier.fillMaxSize(), header = headerItem, stickyHeader = tabItem, boardKey = selectedTab.key, restoreKey = clickCount.toString()
            )
            else -> {}
        }
    }
}
