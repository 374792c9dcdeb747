package app.ui.recent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.alertdialog.LocalNavController
import app.typing.SearchToolbar
import app.ui.model.HomeToolbarUiModel
import app.ui.model.RecentKlassUiModel
import app.ui.model.RecentLessonUiModel
import app.ui.recent2.RecentlyCardEmpty
import app.ui.recent3.RecentKlassSection
import app.ui.recent4.RecentKlassFooter
import app.ui.model.KlassListSize as ListSize
import androidx.navigation.NavHostController
import melvovo.ui.NavigateWithPopUp
import melvovo.ui.ScreenContext
import ui.theme.ThemeDefaults

@Composable
fun KlassRoomContent(
    modifier: Modifier,
    recentKlass: List<RecentKlassUiModel>,
    recentLesson: RecentLessonUiModel,
    toolbar: HomeToolbarUiModel,
    navigateKlassRoom: (RecentKlassUiModel) -> Unit
) {
    val navController = LocalNavController.current
    val scrollState = rememberScrollState()

    // Keyed on the list, controller and scroll state, so a new list or controller rebuilds the
    // context rather than keeping the old list.
    val screenContext = remember(recentKlass, navController, scrollState) {
        ScreenContext(
            items = recentKlass,
            navController = navController as NavHostController,
            scrollState = scrollState
        )
    }

    Column(modifier = modifier) {

        // Kept outside the branches, so the toolbar shows whether the list is empty, single or
        // multiple.
        SearchToolbar(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(color = ThemeDefaults.defaultTheme.current.overlay),
            logoUrl = toolbar.logoUrl,
            darkUrl = toolbar.darkUrl,
            onSettingsClick = {
                screenContext.navController.navigate(
                    "setting",
                    NavigateWithPopUp(
                        screenState = screenContext
                    )
                )
            }
        )

        // Every branch but EMPTY reads the list's first item, so those branches need at least one
        // entry.
        when (screenContext.listSize) {

            ListSize.EMPTY -> {
                RecentlyCardEmpty(
                    modifier = Modifier.fillMaxSize(),
                    navigateScreen = { uuid ->
                        screenContext.navController.navigate(
                            uuid,
                            NavigateWithPopUp(
                                screenState = screenContext
                            )
                        )
                    }
                )
            }

            // Indexes element 0 directly; an empty list here would throw.
            ListSize.ONE -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(screenContext.scrollState)
                        .navigationBarsPadding()
                        .padding(bottom = 32.dp)
                ) {
                    RecentCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = ThemeDefaults.defaultTheme.current.background),
                        recentKlass = recentKlass[0],
                        recentLessonUiModel = recentLesson,
                        navigateKlassRoom = navigateKlassRoom
                    )

                    RecentKlassFooter(
                        modifier = Modifier
                            .fillMaxSize()
                            .weight(1f, fill = false)
                    )
                }
            }

            ListSize.MANY -> {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(screenContext.scrollState)
                        .navigationBarsPadding()
                        .padding(bottom = 32.dp)
                ) {

                    RecentCard(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(color = ThemeDefaults.defaultTheme.current.background),
                        recentKlass = recentKlass.first(),
                        recentLessonUiModel = recentLesson,
                        navigateKlassRoom = navigateKlassRoom
                    )

                    // The first item also appears in the card above.
                    val visibleItems = if (recentKlass.size < 6) {
                        recentKlass.drop(1)
                    } else {
                        // With six or more items, indices 1 to 5 are shown, five cards; from 10
                        // items, 5 are shown.
                        recentKlass.subList(1, 6)
                    }

                    RecentKlassSection(
                        modifier = Modifier.fillMaxWidth(),
                        klasses = visibleItems,
                        onKlassClick = navigateKlassRoom,
                        onSearchQueryChange = { uuid ->
                            screenContext.navController.navigate(
                                uuid,
                                NavigateWithPopUp(
                                    screenState = screenContext
                                )
                            )
                        }
                    )
                }
            }
        }
    }
}
