package app.alertdialog

import androidx.activity.ComponentActivity
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.espresso.Espresso
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bottomsheet.rememberBottomSheetHost
import app.ui.BaseViewModel
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class RegisterEventTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    class ScreenViewModel : BaseViewModel()

    private val viewModel = ScreenViewModel()
    private val clicks = mutableListOf<String>()
    private var shownRoute: String? = null

    /** A screen as the activities set one up: the hosts provided, the view model's events registered. */
    private fun showScreen() {
        rule.setContent {
            val navController = rememberNavController()
            CompositionLocalProvider(
                LocalMainCoroutineScope provides rememberCoroutineScope(),
                LocalNavController provides navController,
                LocalAlertDialogHost provides rememberAlertDialogHost(),
                LocalBottomSheetHost provides rememberBottomSheetHost(),
                LocalSnackBarHostState provides remember { SnackbarHostState() },
            ) {
                viewModel.RegisterEvent()
                NavHost(navController, startDestination = "home") {
                    composable("home") { Route("home") }
                    composable("galvaVik?klassId={klassId}&ticketKey={ticketKey}") {
                        Route("galvaVik ${it.arguments?.getString("klassId")} ${it.arguments?.getString("ticketKey")}")
                    }
                }
            }
        }
    }

    @Composable
    private fun Route(name: String) {
        shownRoute = name
    }

    @Test
    fun `an alert raised by the view model shows in the host and its button runs its action and closes it`() {
        showScreen()
        rule.runOnIdle {
            viewModel.showAlertDialog(
                title = "Delete the video?",
                message = "It will be removed from this device.",
                positiveButtonText = "Delete",
                positiveAction = { clicks += "delete" },
                negativeButtonText = "Cancel",
                negativeAction = { clicks += "cancel" },
            )
        }
        rule.onNodeWithText("Delete the video?").assertIsDisplayed()
        rule.onNodeWithText("Cancel").assertIsDisplayed()
        rule.onNodeWithTag("alert_dialog_positive_button").performClick()
        rule.waitForIdle()
        assertEquals(listOf("delete"), clicks)
        rule.onNodeWithText("Delete the video?").assertDoesNotExist()
    }

    @Test
    fun `a cancelable alert without buttons closes on back`() {
        showScreen()
        rule.runOnIdle { viewModel.showAlertDialog(title = "Saved for later", message = "It will be sent when online.") }
        rule.onNodeWithText("Saved for later").assertIsDisplayed()
        Espresso.pressBack()
        rule.waitForIdle()
        rule.onNodeWithText("Saved for later").assertDoesNotExist()
    }

    @Test
    fun `a route with a query from the view model opens that destination with its arguments`() {
        showScreen()
        rule.runOnIdle { viewModel.route("galvaVik", mapOf("klassId" to 7, "ticketKey" to "k1")) }
        rule.waitForIdle()
        assertEquals("galvaVik 7 k1", shownRoute)
    }
}
