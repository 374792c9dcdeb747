package com.melroren.qube.data.network.retrofit.api.account.request

import android.os.Build
import he.b_2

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
    @field:b_2("token") val token: String,
    @field:b_2("deviceId") val deviceId: String,
    @field:b_2("type") val type: String = "FCM",
    @field:b_2("platformType") val platformType: String = "ANDROID",
    @field:b_2("deviceName") val deviceName: String = Build.MODEL,
    @field:b_2("appType") val appType: String
)
