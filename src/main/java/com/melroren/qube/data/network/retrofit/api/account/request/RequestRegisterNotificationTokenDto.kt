package com.melroren.qube.data.network.retrofit.api.account.request

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * 기기 등록 HTTP Body
 *
 * @param token
 * @param deviceId
 * @param type 값 “FCM“
 * @param platformType 값 “ANDROID”
 * @param deviceName 기기 모델명
 * @param appType
 */
data class RequestRegisterNotificationTokenDto(
    @field:SerializedName("token") val token: String,
    @field:SerializedName("deviceId") val deviceId: String,
    @field:SerializedName("type") val type: String = "FCM",
    @field:SerializedName("platformType") val platformType: String = "ANDROID",
    @field:SerializedName("deviceName") val deviceName: String = Build.MODEL,
    @field:SerializedName("appType") val appType: String
)
