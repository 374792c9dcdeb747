/*
 * Renders the account management screen from the view model's state: a toolbar whose back action
 * goes to the back-press dispatcher, then either an empty view or the account list. Navigation
 * events from the model are passed to the host activity, and a non-null download warning state
 * shows a dialog. The list's callbacks select an account locally, or launch AddAccountTask or
 * AccountChangeTask on the model's scope. SavedAccountComparator orders loaded accounts so that
 * selected ones come first.
 */
package account.management

import account.management.empty.AccountManagementEmpty
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.AlertDialog
import app.alertdialog.RegisterEvent
import app.context.findActivity
import app.toolbar.AccountManagementToolbar
import app.ui.BaseActivity
import ui.theme.LocalTheme as LocalColorScheme
import com.melroren.qube.feature.management.AccountManagementViewModel
import app.account3.AccountListModel
import app.account3.AccountListState as AccountManagementUiState
import kotlinx.coroutines.launch
import account.picker.AccountSelectionContent as PlaybackSpeedItem

@Composable
fun AccountChangeScreen() {
    // The cast requires a BaseActivity host; any other context makes this line throw.
    val act = LocalContext.current.findActivity() as BaseActivity
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    val model: AccountManagementViewModel = hiltViewModel()
    model.RegisterEvent()

    val uiState by model.uiState.collectAsState()
    // Starts as null, so no dialog is drawn until the model emits a warning state.
    val downloadWarningState by model.downloadWarningState.collectAsState(initial = null)
    val navigationEvent by model.navigationEvents.collectAsState(initial = null)

    // The effect is keyed on the latest event, so it runs again and navigates each time a
    // different event arrives; the initial null does nothing.
    LaunchedEffect(navigationEvent) {
        navigationEvent?.let { act.navigate(it) }
    }

    downloadWarningState?.let { AlertDialog(it) }

    val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()

    val colors = LocalColorScheme.current

    Column(
        modifier = Modifier.fillMaxSize().background(colors.surface)
    ) {
        AccountManagementToolbar(
            Modifier.background(colors.highlight),
            { backDispatcher?.onBackPressed() }
        )

        // Any state other than Empty or Success leaves the area below the toolbar blank.
        when (uiState) {
            is AccountManagementUiState.Empty -> {
                AccountManagementEmpty(
                    Modifier.weight(1f, false),
                    screenHeight
                )
            }

            is AccountManagementUiState.Success -> {
                PlaybackSpeedItem(
                    Modifier.weight(1f, false),
                    screenHeight,
                    uiState as AccountManagementUiState.Success,
                    { index ->
                        // Mark only the account at the tapped position as selected
                        val accountsState = model.accountsState
                        // Every entry is copied. Tapping index 1 of three accounts gives isSelect
                        // values false, true, false, and an index outside the list clears every
                        // selection.
                        accountsState.value = accountsState.value.mapIndexed { i, account ->
                            if (i == index) account.copy(isSelect = true) else account.copy(isSelect = false)
                        }
                    },
                    { model.scope.launch { AddAccountTask(model)() } },
                    { model.scope.launch { AccountChangeTask(model)() } }
                )
            }

            else -> {}
        }
    }
}

/**
 * Booleans order false before true, so comparing b against a reverses that order and puts selected
 * accounts first; sortedWith keeps the existing order among equal entries.
 */
class SavedAccountComparator : Comparator<AccountListModel> {
    override fun compare(a: AccountListModel, b: AccountListModel): Int {
        return compareValues(b.isSelect, a.isSelect)
    }
}
