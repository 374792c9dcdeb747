package com.melroren.qube.data.network.retrofit.api.inventory.response

import he.b_2
import java.util.Date

/**
 * Only lastUseAt and expiredAt are nullable; every other field, including modifiedAt, must hold a
 * value when this is built.
 */
data class ResponseMyPackage(
    @b_2("key") val key: String,
    @b_2("status") val status: String,
    @b_2("statusLabel") val statusLabel: String,
    @b_2("title") val title: String,
    @b_2("coverImage") val coverImage: String,
    @b_2("period") val period: Int,
    @b_2("remainingSeconds") val remainingSeconds: Long,
    @b_2("modifiedAt") val modifiedAt: Date,
    @b_2("lastUseAt") val lastUseAt: Date?,
    @b_2("expiredAt") val expiredAt: Date?,
    @b_2("transactionKey") val transactionKey: String,
    @b_2("listStatus") val listStatus: String,
)
