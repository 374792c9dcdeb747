/*
 * Contract for producing a QRCode through a suspending provide call.
 */
package app.mapper2

import app.qrcode2.QRCode as QrCode

interface StateProvider {

    suspend fun provide(): QrCode
}
