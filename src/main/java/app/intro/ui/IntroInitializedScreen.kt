/*
 * Turns the initialization result of an Initialized state into navigation. The account-management
 * result opens the account change screen in place, and the other known results send a
 * NavigationRequest with a screen key to the hosting BaseActivity. The effect is keyed on the
 * result, so it runs once per distinct result and again when the result changes, not on every
 * recomposition.
 */
package app.intro.ui

import account.management.AccountChangeScreen
import announcement.ui.AnnouncementState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.context.findActivity
import app.ui.BaseActivity
import navigation.event.NavigationEvent
import navigator.NavigationRequest

@Composable
fun IntroInitializedScreen(uiState: AnnouncementState.Initialized) {
    // The cast throws unless the activity found from the context is a BaseActivity, so this screen
    // has to be hosted in one.
    val activity = LocalContext.current.findActivity() as BaseActivity
    // Remembered so the account change screen stays composed across recompositions once the effect
    // sets the flag. Nothing here ever clears it.
    var showAccountChange by remember { mutableStateOf(false) }
    if (showAccountChange) {
        AccountChangeScreen()
    }

    // ui event
    LaunchedEffect(uiState.initializationResult) {
        // Results not matched below fall through to else and trigger no navigation.
        when (val result = uiState.initializationResult) {
            NavigationEvent.NavigateToAccountManagement -> {
                showAccountChange = true
            }

            NavigationEvent.NavigateToLogin -> {
                activity.relayEvent(
                    NavigationRequest(
                        "SCREEN_LOGIN",
                    )
                )
            }

            is NavigationEvent.NavigateToLoginWithAccountKey -> {
                // The account key goes into the bundle under the literal string key
                // "BundleKey.ACCOUNT_KEY", so the receiving screen has to read that exact text.
                activity.relayEvent(
                    NavigationRequest(
                        "SCREEN_LOGIN_PASSWORD",
                        fineBundle = mapOf("BundleKey.ACCOUNT_KEY" to result.accountKey)
                    )
                )
            }

            NavigationEvent.NavigateToMain -> {
                activity.relayEvent(
                    NavigationRequest(
                        "SCREEN_MAIN",
                        fineBundle = emptyMap()
                    )
                )
            }

            NavigationEvent.NavigateToOffline -> {
                activity.relayEvent(
                    NavigationRequest(
                        "SCREEN_OFFLINE",
                    )
                )
            }

            else -> {
                // do nothing
            }
        }
    }
}
