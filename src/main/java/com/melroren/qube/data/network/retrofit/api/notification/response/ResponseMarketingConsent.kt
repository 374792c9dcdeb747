/*
 * Gson maps the EMAIL, SMS and FCM JSON keys to per-channel consent flags, each of which may be
 * null.
 */
package com.melroren.qube.data.network.retrofit.api.notification.response

import com.google.gson.annotations.SerializedName

data class ResponseMarketingConsent(
    @SerializedName("EMAIL")
    val email: Boolean?,
    @SerializedName("SMS")
    val sms: Boolean?,
    @SerializedName("FCM")
    val fcm: Boolean?
)
