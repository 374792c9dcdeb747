/*
 * Pairs a code string with its expire Date.
 */
package app.qrcode2

import java.util.Date

/**
 * Data class, so two QRCode values are equal when code and expire both match.
 */
data class QRCode(
    val code: String,
    val expire: Date,
)
