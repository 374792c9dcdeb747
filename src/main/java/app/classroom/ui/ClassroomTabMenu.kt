/*
 * Shows a row of classroom tab buttons driven by the state holder from TypographyLocal. The
 * curriculum tab is always present. The question and notice tabs appear only when the classroom's
 * readChapters holds the matching KlassTabType. Each button is marked selected when its
 * KlassRoomTab equals currentPage, and a click writes that tab back through setCurrentPage.
 */
package app.classroom.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.klass.model.KlassTabType
import app.galvavik.state.TypographyLocal
import app.prilavel.KlassRoomTab
import app.ui.tabs.TabButton
import app.ui.util.getString3
import app.ui.util.testTag
import com.melroren.qube.R

// 클래스룸 탭 메뉴 Composable 함수

@Composable
internal fun showTabMenu(
    modifier: Modifier = Modifier
) {
    val stateHolder = TypographyLocal.current
    // With no classroom info yet, the function returns before emitting the Row, so nothing is
    // drawn.
    val klassRoom = stateHolder.klassRoomInfo.value ?: return
    val selectClassroomTab = stateHolder.currentPage.value
    val readChapters = klassRoom.readChapters

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        TabButton(
            buttonText = getString3(R.string.tab_menu_curriculum),
            isSelected = (selectClassroomTab == KlassRoomTab.Curriculum),
            modifier = Modifier.testTag("klass_room_tab_menu_curriculum"),
            onClick = { stateHolder.setCurrentPage(KlassRoomTab.Curriculum) }
        )

        // If currentPage is QnA but readChapters lacks QnA, no button in the row is shown as
        // selected.
        if (readChapters.contains(KlassTabType.QnA)) {
            TabButton(
                buttonText = getString3(R.string.tab_menu_question),
                isSelected = (selectClassroomTab == KlassRoomTab.QnA),
                modifier = Modifier.testTag("klass_room_tab_menu_question"),
                onClick = { stateHolder.setCurrentPage(KlassRoomTab.QnA) }
            )
        }

        if (readChapters.contains(KlassTabType.Notice)) {
            TabButton(
                buttonText = getString3(R.string.tab_menu_notice),
                isSelected = (selectClassroomTab == KlassRoomTab.Notice),
                modifier = Modifier.testTag("klass_room_tab_menu_notice"),
                onClick = { stateHolder.setCurrentPage(KlassRoomTab.Notice) }
            )
        }
    }
}

/**
 * Public entry point that passes the modifier unchanged to the internal showTabMenu.
 */
@Composable
fun ClassroomTabMenu(modifier: Modifier = Modifier) = showTabMenu(modifier)
