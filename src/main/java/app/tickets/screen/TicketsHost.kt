/*
 * Builds the tickets screen by obtaining a Hilt view model scoped to the current view model store
 * owner, collecting its UI state, and choosing a body layout for the error, loading or loaded
 * state. A bottom navigation host sits below the body. A single header lambda holding the toolbar
 * is passed into each state's layout, so whichever layout is active draws it, and tapping the
 * toolbar navigates to the settings route.
 */
package app.tickets.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavOptionsBuilder
import app.alertdialog.LocalNavController
import app.alertdialog.registerEvent
import app.theme.backgroundColor
import com.melroren.qube.ticket.uistate.TicketsUiState
import app.toolbar.ticketsToolbar
import app.ui.bottomnav.BottomNavigationHost
import app.ui.selection.showCategoryTabs
import app.ui.selection.showHeaderCard
import app.ui.selection.showHeaderDivider
import com.melroren.qube.ticket.TicketsViewModel
import ui.theme.ThemeDefaults

@Composable
fun TicketsScreen() {
    // Fails fast when composed without a view model store owner, since the view model below cannot
    // be scoped without one.
    val owner =
        LocalViewModelStoreOwner.current
            ?: throw IllegalStateException(
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            )

    val viewModel: TicketsViewModel = hiltViewModel(viewModelStoreOwner = owner)

    registerEvent(viewModel)

    val state by viewModel.state
        .collectAsState()

    val navController = LocalNavController.current

    val header: @Composable () -> Unit = {

        ticketsToolbar(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ThemeDefaults.defaultTheme.current.getOverlay()),
            onClick = {
                navController.navigate(route = "setting") {
                    // Single top stops repeated toolbar taps from stacking several settings
                    // destinations on the back stack.
                    launchSingleTop = true
                }
            }
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Rebinding the delegated state to a local val lets the compiler smart-cast it in the
        // branches; a state not matched here draws no body, leaving only the bottom navigation.
        // Each body uses weight(1f) so it fills the height the navigation host leaves free.
        when (val state  = state) {

            is TicketsUiState.Error -> showHeaderCard(
                modifier = Modifier.fillMaxWidth().weight(1f),
                header = header,
                uiState = state
            )

            TicketsUiState.Loading -> showHeaderDivider(
                modifier = Modifier.fillMaxWidth().weight(1f),
                header = header,
            )

            is TicketsUiState.Loaded -> showCategoryTabs(
                modifier = Modifier.fillMaxWidth().weight(1f),
                header = header,
                uiState = state
            )

            else -> Unit

        }

        BottomNavigationHost(Modifier)
    }
}
