/*
 * Fetches the check-in QR code by passing QRCodeRequest.QR_CHECK_IN to the repository's map and
 * returns the result unchanged.
 */
package qrcode

import app.error6.FetchException
import app.qrcode2.QRCodeRequest
import app.qrcode2.QRCode as QrCodeResponse
import feedback.mapping.FeedBackRequestMapper as GetQRCodeRepository
import app.mapper2.StateProvider as GetQRCodeUseCase

import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException

/**
 * 取得QR Code
 *
 * @property[getQRCodeRepository] QR Code 儲存庫
 */
internal class GetQRCodeService(
    private val getQRCodeRepository: GetQRCodeRepository,
): GetQRCodeUseCase {

    /**
     * 取得qr code
     *
     * @return  [QrCodeResponse]
     * @throws [FetchException] 在取得資料會拋出的異常
     */
    override suspend fun provide(): QrCodeResponse {
        // An unknown host becomes UnknownHostException2 and any other Exception becomes
        // GenericFetchException. CancellationException is rethrown as is and must stay ahead of
        // the generic catch, or coroutine cancellation would be wrapped as a fetch failure.
        try {
            val response = getQRCodeRepository.map(QRCodeRequest.QR_CHECK_IN)
            return response
        } catch (ex: UnknownHostException) {
            throw FetchException.UnknownHostException2(ex)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            throw FetchException.GenericFetchException(ex)
        }

    }
}
