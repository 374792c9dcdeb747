/*
 * Describes one package the user holds, read from JSON through Gson, with its status, labels,
 * timing and transaction key.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName
import java.util.Date

data class ResponseMyPackage(
    @SerializedName("key") val key: String,
    @SerializedName("status") val status: String,
    @SerializedName("statusLabel") val statusLabel: String,
    @SerializedName("title") val title: String,
    @SerializedName("coverImage") val coverImage: String,
    @SerializedName("period") val period: Int,
    @SerializedName("remainingSeconds") val remainingSeconds: Long,
    @SerializedName("modifiedAt") val modifiedAt: Date,
    @SerializedName("lastUseAt") val lastUseAt: Date?,
    @SerializedName("expiredAt") val expiredAt: Date?,
    @SerializedName("transactionKey") val transactionKey: String,
    @SerializedName("listStatus") val listStatus: String,
)
