/*
 * Suspending contract that turns a QR code request into a QrCode.
 */
package feedback.mapping

import app.qrcode2.QRCodeRequest
import app.qrcode2.QrCode

interface FeedBackRequestMapper {
    suspend fun map(request: QRCodeRequest) :    QrCode
}
