package qrcode.ui

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

/** Encodes a QR code at its own size: one matrix cell per pixel. */
class AppHelpers {
    fun encode(contents: String, format: BarcodeFormat, hints: Map<EncodeHintType, *>): BitMatrix =
        QRCodeWriter().encode(contents, format, 0, 0, hints)
}
