package app.classroom.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.klass.model.KlassTabType
import app.galvavik.state.TypographyLocal
import app.prilavel.GalvaVikTab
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
    // While galvaVikInfo is null nothing is drawn, not even the curriculum tab; the row appears
    // once the info arrives.
    val galvaVik = stateHolder.galvaVikInfo.value ?: return
    val selectClassroomTab = stateHolder.currentPage.value
    val readChapters = galvaVik.readChapters

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The curriculum tab is always shown. The question and notice tabs follow in fixed order,
        // and only when readChapters contains their KlassTabType.
        TabButton(
            buttonText = getString3(R.string.tab_menu_curriculum),
            isSelected = (selectClassroomTab == GalvaVikTab.Curriculum),
            modifier = Modifier.testTag("klass_room_tab_menu_curriculum"),
            onClick = { stateHolder.setCurrentPage(GalvaVikTab.Curriculum) }
        )

        // If the selected tab's type is missing from readChapters, its button is not drawn and no
        // tab shows as selected.
        if (readChapters.contains(KlassTabType.QnA)) {
            TabButton(
                buttonText = getString3(R.string.tab_menu_question),
                isSelected = (selectClassroomTab == GalvaVikTab.QnA),
                modifier = Modifier.testTag("klass_room_tab_menu_question"),
                onClick = { stateHolder.setCurrentPage(GalvaVikTab.QnA) }
            )
        }

        if (readChapters.contains(KlassTabType.Notice)) {
            TabButton(
                buttonText = getString3(R.string.tab_menu_notice),
                isSelected = (selectClassroomTab == GalvaVikTab.Notice),
                modifier = Modifier.testTag("klass_room_tab_menu_notice"),
                onClick = { stateHolder.setCurrentPage(GalvaVikTab.Notice) }
            )
        }
    }
}

@Composable
fun ClassroomTabMenu(modifier: Modifier = Modifier) = showTabMenu(modifier)
