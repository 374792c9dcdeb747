package auth

import app.qrcode.QRCodeRepositoryImpl
import com.melroren.qube.feature.qrcode.QRCodeState
import com.melroren.qube.feature.qrcode.QRCodeViewModel
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import qrcode.GetQRCodeService

@RunWith(RobolectricTestRunner::class)
class QRCodeTest {
    private val backend = AuthBackend()

    @After fun tearDown() = backend.close()

    @Test fun `AUTH-16 the QR check-in code shows with its time left, and a new one replaces it`() {
        backend.signIn("learner@qube.test", "learner-pass")
        val vm = backend.viewModel(QRCodeViewModel(GetQRCodeService(QRCodeRepositoryImpl(backend.accountApi, backend.tokens))))
        val first = awaitValue { (vm.state.value as? QRCodeState.Success)?.takeIf { it.expiredDescription.isNotEmpty() } }
        assertTrue(first.expiredDescription, first.expiredDescription.matches(Regex("0[45]:\\d\\d초")))
        assertTrue(backend.server.run.qrCodes.containsKey(first.code))
        vm.getCode()
        val second = awaitValue { (vm.state.value as? QRCodeState.Success)?.takeIf { it.code != first.code } }
        assertNotEquals(first.code, second.code)
    }
}
