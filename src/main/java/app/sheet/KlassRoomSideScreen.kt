package app.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.galvavik.state.TypographyLocal
import com.melroren.qube.feature.galvavik.KlassRoomTab
import galvavik.notice.NoticeScreen
import question.create.QuestionCreateScreen
import feature.curriculum.CurriculumScreen
import app.toolbar2.ToolbarWithSubtitle
import app.ui.util.getStringOrEmpty
import app.nav.NavigationBarPadding
import com.melroren.qube.R

@Composable
fun KlassRoomSideScreen(
	modifier: Modifier
) {
	val stateHolder = TypographyLocal.current
	val selectedTab = stateHolder.selectedTab
	// A null tab means no side screen is open, so the function returns before emitting any layout.
	val sideTab = (selectedTab as State<KlassRoomTab?>).value ?: return
	Column(
		modifier = modifier
	) {
		val contentModifier = Modifier.fillMaxWidth()
		// This when is an expression, so it must cover every KlassRoomTab value. A new tab also
		// needs a branch in the when below.
		val toolbarTitle = when (sideTab) {
			KlassRoomTab.CURRICULUM -> getStringOrEmpty(R.string.tab_menu_curriculum)
			KlassRoomTab.QUESTION   -> getStringOrEmpty(R.string.tab_menu_question)
			KlassRoomTab.NOTICE     -> getStringOrEmpty(R.string.tab_menu_notice)
		}
		// Setting the tab to null closes the side screen: the next recomposition reaches the early
		// return above.
		ToolbarWithSubtitle(
			contentModifier
				.background(NavigationBarPadding.l()),
			navigationIcon = painterResource(R.drawable.close_32),
			navigationClick = { stateHolder.selectedTab.value = null },
			testTag = "klass_room_full_screen_side_screen_toolbar",
			title = toolbarTitle
		)
		// Only the content gets the navigation bar inset. The toolbar keeps contentModifier
		// without it.
		val screenModifier = contentModifier.navigationBarsPadding()
		when (sideTab) {
			KlassRoomTab.CURRICULUM -> CurriculumScreen(screenModifier)
			KlassRoomTab.QUESTION   -> QuestionCreateScreen(screenModifier)
			KlassRoomTab.NOTICE     -> NoticeScreen(screenModifier)
		}
	}
}
