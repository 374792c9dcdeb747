package com.melroren.qube.data.network.retrofit.api.account.request

import com.google.gson.annotations.SerializedName

/**
 * 기기 등록 해제 HTTP Body
 *
 * @param deviceId
 * @param type 값 “FCM“
 * @param platformType 값 “ANDROID”
 */
data class RequestDeleteNotificationTokenDto(
    @field:SerializedName("deviceId") val deviceId: String,
    @field:SerializedName("type") val type: String = "FCM",
    @field:SerializedName("platformType") val platformType: String = "ANDROID"
)
