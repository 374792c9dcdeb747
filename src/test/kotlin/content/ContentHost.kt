package content

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.alertdialog.LocalAlertDialogHost
import app.alertdialog.LocalBottomSheetHost
import app.alertdialog.LocalMainCoroutineScope
import app.alertdialog.LocalNavController
import app.alertdialog.LocalSnackBarHostState
import app.alertdialog.ResourceProvider
import app.alertdialog.rememberAlertDialogHost
import app.bottomsheet.rememberBottomSheetHost
import com.melroren.qube.feature.main.MainActivity
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/** The content screens run in the app's main activity, whose Hilt factories and entry points give their view models. */
fun contentHostRule() = createAndroidComposeRule<MainActivity>()

/** Shows [content] in the main activity's own compose view in the place of its nav host. */
fun AndroidComposeTestRule<*, MainActivity>.show(content: @Composable () -> Unit) {
    runOnUiThread { (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).setContent(content) }
    waitForIdle()
}

/** The hosts a screen's event pump and toolbars read, as the main activity provides them, and a stand-in room route. */
@Composable
fun ContentHosts(backend: ContentBackend, content: @Composable () -> Unit) {
    val nav = rememberNavController()
    CompositionLocalProvider(
        LocalMainCoroutineScope provides rememberCoroutineScope(),
        LocalNavController provides nav,
        LocalAlertDialogHost provides rememberAlertDialogHost(),
        LocalBottomSheetHost provides rememberBottomSheetHost(),
        ResourceProvider provides backend.strings,
        LocalSnackBarHostState provides SnackbarHostState(),
    ) {
        NavHost(nav, startDestination = "screen") {
            composable("screen") { content() }
            composable("galvaVik?klassId={klassId}&ticketKey={ticketKey}") {
                Text("klass room ${it.arguments?.getString("klassId")} ${it.arguments?.getString("ticketKey")}")
            }
        }
    }
}

/** Runs the main looper and the compose clock until [text] is on the screen, the network answering meanwhile. */
fun AndroidComposeTestRule<*, *>.awaitText(text: String, substring: Boolean = false) {
    val end = System.currentTimeMillis() + 30_000
    while (onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isEmpty()) {
        if (System.currentTimeMillis() > end) throw AssertionError("\"$text\" not on the screen")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        mainClock.advanceTimeBy(50)
        Thread.sleep(10)
    }
}
