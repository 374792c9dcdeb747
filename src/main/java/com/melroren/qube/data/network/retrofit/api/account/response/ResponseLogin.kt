/*
 * Maps the JSON body of a login call onto Kotlin classes via Gson and turns the account part into
 * the domain Account. Gson reads the backing fields named by each @field annotation, so renaming a
 * Kotlin property is harmless but changing an annotation string breaks the mapping. The token pair
 * stays as raw strings and has no domain conversion here.
 */
package com.melroren.qube.data.network.retrofit.api.account.response

import account.model.Account
import account.model.AccountAttribute
import com.google.gson.annotations.SerializedName as JsonFieldName

data class ResponseLogin(
    @field:JsonFieldName("account")
    val account: ResponseLoginAccount,
    @field:JsonFieldName("token")
    val token: ResponseLoginToken
) {
    /**
     * Gson fills fields by reflection, so a key missing from the JSON can leave even a non-null
     * property null at runtime; only phone and phoneVerified admit that.
     */
    data class ResponseLoginAccount(
        @field:JsonFieldName("tenantId")
        val tenantId: String,
        @field:JsonFieldName("accountKey")
        val accountKey: String,
        @field:JsonFieldName("userId")
        val userId: String,
        @field:JsonFieldName("locale")
        val locale: String,
        @field:JsonFieldName("displayName")
        val displayName: String,
        @field:JsonFieldName("profileImage")
        val profileImage: String,
        @field:JsonFieldName("credit")
        val credit: Long,
        @field:JsonFieldName("status")
        val status: String,
        @field:JsonFieldName("email")
        val email: String,
        @field:JsonFieldName("isVerified")
        val isVerified: Boolean,
        @field:JsonFieldName("isServiceAccount")
        val isServiceAccount: Boolean,
        @field:JsonFieldName("phone")
        val phone: String?,
        @field:JsonFieldName("phoneVerified")
        val phoneVerified: Boolean?,
        @field:JsonFieldName("birthday")
        val birthday: String,
        @field:JsonFieldName("hasMaster")
        val hasMaster: Boolean,
        @field:JsonFieldName("hasAdminAccess")
        val hasAdminAccess: Boolean,
        @field:JsonFieldName("hasMasterAccess")
        val hasMasterAccess: Boolean
    ) {
        fun toDomain(baseUrl: String): Account {
            return Account(
                accountKey,
                tenantId,
                email,
                displayName,
                "https://$baseUrl$profileImage",
                false,
                AccountAttribute(
                    hasAdminAccess,
                    hasMasterAccess
                )
            )
        }
    }

    /**
     * The access and refresh strings returned with the login.
     */
    data class ResponseLoginToken(
        @field:JsonFieldName("access")
        val access: String,
        @field:JsonFieldName("refresh")
        val refresh: String
    )
}
