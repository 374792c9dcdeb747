package auth

import com.melroren.qube.feature.qrcode.QRCodeState
import com.melroren.qube.feature.qrcode.QRCodeViewModel
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QRCodeTest {
    private val graph = AuthGraph()

    @After fun tearDown() = graph.close()

    @Test fun `AUTH-16 LEARN-18 the QR check-in code shows with its time left, and a new one replaces it`() {
        graph.signIn("learner@qube.test", "learner-pass")
        val vm = graph.viewModel<QRCodeViewModel>()
        val first = awaitValue { (vm.state.value as? QRCodeState.Success)?.takeIf { it.expiredDescription.isNotEmpty() } }
        assertTrue(first.expiredDescription, first.expiredDescription.matches(Regex("0[45]:\\d\\d초")))
        assertTrue(graph.server.run.qrCodes.containsKey(first.code))
        vm.getCode()
        val second = awaitValue { (vm.state.value as? QRCodeState.Success)?.takeIf { it.code != first.code } }
        assertNotEquals(first.code, second.code)
    }
}
