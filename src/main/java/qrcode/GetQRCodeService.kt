package qrcode

import app.error6.FetchException
import app.qrcode2.QRCodeRequest
import qrcodemodel.QrCodeResponse
import qrcoderepository.GetQRCodeRepository
import qrcodeusecase.GetQRCodeUseCase

import java.net.UnknownHostException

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
    override suspend fun getQRCode(): QrCodeResponse {
        try {
            // The request type is always QR_CHECK_IN.
            val response = getQRCodeRepository.getQRCode(QRCodeRequest.QR_CHECK_IN)
            return response
        } catch (ex: UnknownHostException) {
            throw FetchException.UnknownHostException(ex)
        } catch (ex: Exception) {
            // Every other failure is wrapped, so callers only ever see FetchException.
            throw FetchException.GenericFetchException(ex)
        }

    }
}
