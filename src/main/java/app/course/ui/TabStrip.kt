/*
 * Draws a horizontally scrolling row of tab buttons over a full-width background, with a 1dp
 * divider along the bottom edge. Each TabUiModel becomes one TabButton, in list order. The button
 * takes its text, selected flag and click handler straight from the model, so the caller decides
 * selection and navigation.
 */
package app.course.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.tabs.TabButton
import course.ui.state.TabUiModel

/**
 * 코스 탭 행을 가로 스크롤로 그리고 하단에 구분선을 표시합니다.
 */
@Composable
fun drawTabs(
    tabs: List<TabUiModel>,
    scrollState: ScrollState = rememberScrollState(),
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(NavigationBarPadding.tabBackgroundColor()),
        contentAlignment = Alignment.TopStart,
    ) {
        // This is declared before the Row, so the Box draws the tabs on top of the divider
        // wherever they overlap at the bottom.
        Divider(
            modifier = Modifier.align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = NavigationBarPadding.dividerColor(),
        )
        // Scrolling uses the scrollState parameter, so a caller that passes its own state can read
        // or drive the scroll position.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            tabs.forEach { tab ->
                TabButton(
                    text = tab.text,
                    selected = tab.isSelected,
                    onClick = tab.onClick,
                )
            }
        }
    }
}
