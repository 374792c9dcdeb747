/*
 * JSON body for resetPassword, carrying only the account email.
 */
package com.melroren.qube.data.network.retrofit.api.account.request

import com.google.gson.annotations.SerializedName

data class RequestResetPasswordDto(
    @field:SerializedName("email") val email: String
)
