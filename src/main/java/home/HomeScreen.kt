/*
 * Shows the home screen by switching on the HomeViewModel's UI state: a title section while
 * loading, the klass list on success, and a centered message with an action button on error. The
 * view model comes from Hilt, its events are handled first, and user choices flow back to it as
 * route or reload calls.
 */
package home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.bottomnav.BottomNavigationHost
import com.melroren.qube.home.state.HomeScreenUiState
import com.melroren.qube.home.viewmodel.HomeViewModel
import app.ui.components.TitleSection
import app.datacase.DataCaseSection
import recent.KlassRoomContent
import theme.screenBackground
import util.observeNavigationEvents
import viewmodel.HandleEvents

@Composable
fun HomeScreen() {
    val viewModel: HomeViewModel = hiltViewModel()
    viewModel.HandleEvents()
    // Reading the collected value here subscribes the composable, so each new uiState emission
    // recomposes the when block below.
    val state = viewModel.uiState.collectAsState().value
    // A true flag from the navigation observer triggers a reload of the recent klass list; false
    // is ignored.
    observeNavigationEvents { newKlass ->
        if (newKlass) { viewModel.loadRecentKlassList()  }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        when (state) {
            is HomeScreenUiState.LoadingState -> {
                TitleSection(
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.TopCenter)
                )
            }

            is HomeScreenUiState.SuccessState -> {
                // Tapping a klass routes to "galvaVik" with that klass's klassId and ticketKey as
                // query parameters.
                KlassRoomContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .background(screenBackground()),
                    klassList = state.klassList,
                    defaultImage = state.recentLesson,
                    appBarTitle = state.toolbar,
                    onRoute = { klass ->
                        viewModel.route(
                            route = "galvaVik",
                            query = mapOf(
                                "klassId" to klass.klassId,
                                "ticketKey" to klass.ticketKey
                            )
                        )
                    }
                )
            }

            is HomeScreenUiState.Error -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    DataCaseSection(
                        description = state.message,
                        label = state.buttonLabel,
                        onClick = state.action
                    )
                }
            }
        }

        // This comes after the when block, so as a later Box child it draws above the state
        // content, pinned to the bottom in every state.
        BottomNavigationHost(modifier = Modifier.align(Alignment.BottomCenter))
    }
}
