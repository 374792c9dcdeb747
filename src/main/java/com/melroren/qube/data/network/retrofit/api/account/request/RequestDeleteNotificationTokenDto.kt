package com.melroren.qube.data.network.retrofit.api.account.request

import he.b_2

/**
 * 기기 등록 해제 HTTP Body
 *
 * @param deviceId
 * @param type 값 “FCM“
 * @param platformType 값 “ANDROID”
 */
data class RequestDeleteNotificationTokenDto(
    @field:b_2("deviceId") val deviceId: String,
    @field:b_2("type") val type: String = "FCM",
    @field:b_2("platformType") val platformType: String = "ANDROID"
)
