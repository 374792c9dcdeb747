/*
 * Holds the account detail returned by the account API, with JSON keys bound through Gson's
 * SerializedName under a local alias. Nullable fields may be absent, and the nested types hold the
 * profile entries, group tree and linked social logins.
 */
package com.melroren.qube.data.network.retrofit.api.account.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

data class ResponseAccountDetailDTO(
    @JsonFieldName("key") val key: String,
    @JsonFieldName("displayName") val displayName: String,
    @JsonFieldName("email") val email: String,
    @JsonFieldName("isVerifyEmail") val isVerifyEmail: Boolean,
    @JsonFieldName("id") val id: String?,
    @JsonFieldName("phoneNumber") val phoneNumber: String?,
    @JsonFieldName("status") val status: String,
    @JsonFieldName("lastAccessedAt") val lastAccessedAt: Date?,
    @JsonFieldName("registeredAt") val registeredAt: Date?,
    @JsonFieldName("lastLoginMethod") val lastLoginMethod: String?,
    @JsonFieldName("withdrawalAt") val withdrawalAt: Date?,
    @JsonFieldName("infos") val infos: List<Info>?,
    @JsonFieldName("groups") val groups: List<AccountGroup>?,
    @JsonFieldName("linkedSocials") val linkedSocials: List<AccountSocial>?,
    @JsonFieldName("verifyEmail") val verifyEmail: Boolean
) {
    /**
     * Its fields carry no annotation, so Gson matches the JSON keys to the property names as
     * written.
     */
    data class Info(
        val fieldName: String,
        val value: String,
        val label: String,
        val conclusion: String?,
        val certificationAt: Date?
    )

    /**
     * Groups nest on their own type, so a group can hold further groups to any depth, and a null
     * children value stops that branch.
     */
    data class AccountGroup(
        val key: String,
        val name: String,
        val children: List<AccountGroup>?
    )

    data class AccountSocial(
        val type: String,
        val linkedAt: Date
    )
}
