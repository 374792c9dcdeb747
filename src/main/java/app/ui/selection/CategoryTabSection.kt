/*
 * Renders the loaded tickets screen. It builds a caller-supplied header plus, when there are two
 * or more categories, a two-button tab row, and passes them as one composable slot to the content
 * view of the selected tab. Tapping a button only reports the tab through uiState.onTabSelected,
 * and the highlighted button and the content shown both follow uiState.selectedTab.
 */
package app.ui.selection

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.course.CourseTabContent
import app.ui.klass.KlassTabContent
import app.ui.tabs.TabButton
import com.melroren.qube.ticket.uistate.TicketsTabType as TicketsTab
import com.melroren.qube.ticket.uistate.TicketsUiState

@Composable
internal fun showCategoryTabs(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit,
    uiState: TicketsUiState.Loaded
) {
    // Kept as an unrendered composable lambda so the tab content decides where the header and tab
    // row appear; the caller's modifier goes to that content, not to this column.
    val tabsContent = @Composable {
        Column(modifier = Modifier) {
            header()
            // The tab row is only shown when there are at least two categories.
            if (uiState.categories.size >= 2) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    val selectedTab = uiState.selectedTab
                    // Each button has weight 1f, so the two split the row width equally.
                    TabButton(
                        modifier = Modifier.weight(1f),
                        text = "클래스/패키지",
                        selected = selectedTab == TicketsTab.KLASS,
                        onClick = { uiState.onTabSelected(TicketsTab.KLASS) }
                    )
                    TabButton(
                        modifier = Modifier.weight(1f),
                        text = "코스",
                        selected = selectedTab == TicketsTab.COURSE,
                        onClick = { uiState.onTabSelected(TicketsTab.COURSE) }
                    )
                }
            }
        }
    }

    when (uiState.selectedTab) {
        TicketsTab.KLASS -> KlassTabContent(modifier, tabsContent)
        TicketsTab.COURSE -> CourseTabContent(modifier, tabsContent)
    }
}
