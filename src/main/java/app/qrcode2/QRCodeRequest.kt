package app.qrcode2

/** What a one-time code is asked for; type is the purpose the server is sent. */
enum class QRCodeRequest(val type: String) {
    QR_CHECK_IN("QR_CHECK_IN"),
}

typealias QrCode = QRCode
