package auth

import androidx.compose.ui.semantics.SemanticsActions
import com.melroren.qube.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import start.Launcher
import stubs.server.QubeServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QRCodeTest {
    private val server = QubeServer.start()
    private val app = Launcher()

    init { server.state.hub.announcements.clear() }

    @After fun tearDown() {
        app.close()
        server.close()
    }

    @Test fun `AUTH-16 LEARN-18 the QR check-in code on my page shows with its time left, and its refresh issues a new one`() {
        app.graph.logIn()
        val main = app.main()
        app.tap(main, app.string(R.string.bottom_navigation_mypage))
        app.tap(main, "list_item_qr_code")
        app.await(main, "초")
        val timeLeft = Regex("0[45]:\\d\\d초")
        val left = app.nodes(main).flatMap { app.texts(it) }.firstOrNull { it.matches(timeLeft) }
            ?: throw AssertionError("no time left on:\n" + app.show(main))
        val issued = server.run.qrCodes.size
        assertTrue(issued > 0)
        // The time left is the refresh button's label; it counts down, so the node is taken at once.
        app.clickable(main, left)!!.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle(1_000)
        app.await(main, "초")
        assertTrue(server.run.qrCodes.size > issued)
    }
}
