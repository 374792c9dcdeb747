/*
 * Declares a suspend GET for the setting bundle; the Uri is attached as a Retrofit request tag,
 * not sent as a query or path value.
 */
package com.melroren.qube.data.network.retrofit.api.setting

import android.net.Uri
import com.melroren.qube.data.network.retrofit.api.setting.response.ResponseSettingBundle
import retrofit2.http.GET
import retrofit2.http.Tag

interface SettingAPI {
    @GET("rest/setting/bundle")
    suspend fun getSettingBundle(@Tag uri: Uri): ResponseSettingBundle
}
