/*
 * Converts a QR code response into a domain QRCode whose relative lifetime becomes an absolute
 * expiry time.
 */
package com.melroren.qube.data.network.retrofit.api.account.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import app.qrcode2.QRCode
import java.time.Instant
import java.util.Date

data class ResponseQRCode(
    @field:JsonFieldName("code")
    val code: String,
    @field:JsonFieldName("expireSeconds")
    val expireSeconds: Long
) {
    fun toDomain(): QRCode {
        val expiredDate = Date.from(Instant.now().plusSeconds(expireSeconds))

        return QRCode(
            code,
            expiredDate
        )
    }
}
