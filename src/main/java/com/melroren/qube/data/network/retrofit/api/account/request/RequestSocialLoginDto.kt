/*
 * JSON body for socialLogin, with one string under the key access.
 */
package com.melroren.qube.data.network.retrofit.api.account.request

import com.google.gson.annotations.SerializedName

data class RequestSocialLoginDto(
    @field:SerializedName("access") val access: String
)
