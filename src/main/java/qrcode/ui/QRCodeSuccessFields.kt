package qrcode.ui

import com.melroren.qube.feature.qrcode.QRCodeState

/** The code the QR image shows. */
internal val QRCodeState.Success.qrContent: String get() = code

/** The time left before the code expires, shown beside the refresh button. */
internal val QRCodeState.Success.refreshText: String get() = expiredDescription
