/*
 * Draws the account page: a toolbar whose action navigates to the "setting" route, a scrollable
 * column of labelled rows, and a bottom navigation host. Every row's click handler comes from the
 * view model's uiState, so the screen only renders state and forwards clicks. A separate update
 * event drives a LaunchedEffect that opens the app's store listing. If no app handles the market
 * link, it falls back to the https listing.
 */
package profile.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.alertdialog.LocalNavController
import app.alertdialog.registerEvent
import app.profile.ProfileContent
import app.toolbar.MyPageToolbar
import app.ui.bottomnav.BottomNavigationHost
import theme.defaultTheme
import ui.common.fieldWithLabel
import com.melroren.qube.R
import com.melroren.qube.profile.ui.viewmodel.MyPageViewModel
import app.ui.buttons.primaryThemeButton
import app.ui.buttons.outlinedButton
import app.ui.post.EmptyAction

@Composable
fun MyPageScreen() {
    // hiltViewModel returns the same instance across recompositions for the current owner, so
    // state is not reset on redraw.
    val viewModel: MyPageViewModel = hiltViewModel()
    viewModel.registerEvent()
    // Each new uiState value recomposes the screen, which rebuilds the rows and their visibility.
    val uiState by viewModel.uiState.collectAsState()
    // false is used until updateEvents emits, so the store is not opened on first composition.
    val updateEvent by viewModel.updateEvents.collectAsState(false)
    val context = LocalContext.current
    val navController = LocalNavController.current

    Column(
        modifier = Modifier
            .background(defaultTheme.current.accent)
            .fillMaxSize()
    ) {
        MyPageToolbar(
            modifier = Modifier.background(defaultTheme.current.container)
        ) {
            // The empty options block navigates with default navigation options.
            navController.navigate("setting") {

            }
        }
        // weight(1f) gives the list only the height left after the toolbar and bottom navigation,
        // which keeps BottomNavigationHost on screen. verticalScroll lets the rows overflow that
        // space.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ProfileContent(
                printName = uiState.printName,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Optional rows appear only when uiState flags them. A hidden row takes no space, so
            // the rows below move up.
            if (uiState.isMyQuestionVisible) {
                fieldWithLabel(
                    labelText = stringResource(R.string.list_item_my_question_primary),
                    handler = uiState.onMyQuestionClick,
                    contentDescription = "list_item_my_question"

                )
            }
            if (uiState.isQrCheckInVisible) {
                fieldWithLabel(
                    labelText = "QR 체크인",
                    handler = uiState.onQrCheckInClick,
                    contentDescription = "list_item_qr_code"
                )
            }
            // The version text fills the string resource's format argument. The trailing slot
            // shows an update button when isUpdateAvailable is true, and a disabled latest-version
            // button when it is false.
            fieldWithLabel(
                labelText = stringResource(R.string.list_item_version_primary, uiState.version),
                iconDrawable = {
                    when (uiState.isUpdateAvailable) {
                        true -> primaryThemeButton(
                            labelText = stringResource(R.string.button_update),
                            handler = uiState.onUpdateClick
                        )
                        // The button is disabled and has nothing to do, so it gets a no-op
                        // handler.
                        false -> outlinedButton(
                            labelText = stringResource(R.string.button_latest_version),
                            enabled = false,
                            handler = EmptyAction
                        )
                        else -> Unit
                    }
                },
                contentDescription = "list_item_version"
            )
            fieldWithLabel(
                labelText = stringResource(R.string.list_item_user_feedback_primary),
                handler = uiState.onUserFeedbackClick,
                contentDescription = "list_item_user_feedback"
            )
            // Leaves a gap between the general rows above and the account rows below.
            Spacer(modifier = Modifier.height(8.dp))
            fieldWithLabel(
                labelText = stringResource(R.string.list_item_account_management_primary),
                handler = uiState.onAccountManagementClick,
                contentDescription = "list_item_account_management"
            )
            fieldWithLabel(
                labelText = stringResource(R.string.list_item_logout_primary),
                handler = uiState.onLogoutClick,
                contentDescription = "list_item_logout"
            )
        }

        // Placed outside the scrolling column, so it stays fixed at the bottom as the list
        // scrolls.
        BottomNavigationHost()
    }
    // The effect restarts only when updateEvent changes, and it acts only on true. A second true
    // in a row does not change the key and does not reopen the store. A change back to false does
    // nothing.
    LaunchedEffect(updateEvent) {
        if (updateEvent) {
            val appPackageName = context.packageName
            // The market link is tried first, so an installed store app opens the listing
            // directly.
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$appPackageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // With no activity for market links, ActivityNotFoundException leads to the same
                // package listing over https, for any app that opens web links.
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    )
                )
            }
        }
    }
}
