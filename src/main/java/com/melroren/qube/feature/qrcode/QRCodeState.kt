/*
 * Four states of the QR check-in screen; Success carries the code and remaining-time text.
 */
package com.melroren.qube.feature.qrcode

sealed class QRCodeState
{
    data object Loading: QRCodeState()
    data class Success(val code: String, val expiredDescription: String): QRCodeState()
    data object Expired: QRCodeState()
    data class Error(val message: String): QRCodeState()
}
