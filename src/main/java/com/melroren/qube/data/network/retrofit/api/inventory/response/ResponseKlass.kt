package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName as JsonFieldName

import java.util.Date

/**
 * Only expiredAt and lastUseAt may be null. status, statusLabel and listStatus stay raw strings,
 * and progressDecimalRate is a string unlike the integer progressRate, so nothing here checks
 * their values.
 */
class ResponseKlass(
    @JsonFieldName("ticketKey") val ticketKey: String,
    @JsonFieldName("klassId") val klassId: Long,
    @JsonFieldName("status") val status: String,
    @JsonFieldName("statusLabel") val statusLabel: String,
    @JsonFieldName("title") val title: String,
    @JsonFieldName("subTitle") val subTitle: String,
    @JsonFieldName("klassImage") val klassImage: String,
    @JsonFieldName("masterId") val masterId: Int,
    @JsonFieldName("masterTitle") val masterTitle: String,
    @JsonFieldName("period") val period: Int, // 수강 기간
    @JsonFieldName("remainingSeconds") val remainingSeconds: Long,
    @JsonFieldName("progressRate") val progressRate: Int,
    @JsonFieldName("completionRate") val completionRate: Int,
    @JsonFieldName("expiredAt") val expiredAt: Date?,
    @JsonFieldName("modifiedAt") val modifiedAt: Date,
    @JsonFieldName("lastUseAt") val lastUseAt: Date?,
    @JsonFieldName("isPackage") val isPackage: Boolean,
    @JsonFieldName("isReviewable") val isReviewable: Boolean = false,
    @JsonFieldName("isPass") val isPass: Boolean = false,
    @JsonFieldName("isCourse") val isCourse: Boolean = false,
    @JsonFieldName("packageOrder") val packageOrder: Int,
    @JsonFieldName("isComplete") val isComplete: Boolean = false, // 수료 완료 여부
    @JsonFieldName("hasCertificate") val hasCertificate: Boolean = false,
    @JsonFieldName("progressDecimalRate") val progressDecimalRate: String,
    @JsonFieldName("listStatus") val listStatus: String
)
