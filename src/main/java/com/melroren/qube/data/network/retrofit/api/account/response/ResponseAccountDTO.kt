/*
 * Holds an account record that Gson fills from JSON, binding each property to the key named in its
 * annotation, which here always matches the property name.
 */
package com.melroren.qube.data.network.retrofit.api.account.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date
import org.json.JSONObject

/**
 * Gson sets properties by reflection, so a key missing from the JSON can leave even a non-null
 * String null at runtime, and the Date fields parse only if Gson's configured date format matches
 * the payload.
 */
data class ResponseAccountDTO(
    @JsonFieldName("key")
    val key: String,
    @JsonFieldName("splitKey")
    val splitKey: String,
    @JsonFieldName("displayName")
    val displayName: String,
    @JsonFieldName("email")
    val email: String,
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("phoneNumber")
    val phoneNumber: String?,
    @JsonFieldName("status")
    val status: String,
    @JsonFieldName("lastAccessedAt")
    val lastAccessedAt: Date?,
    @JsonFieldName("registeredAt")
    val registeredAt: Date?,
    @JsonFieldName("withdrawalAt")
    val withdrawalAt: Date?,
    @JsonFieldName("info")
    val info: JSONObject?,
    @JsonFieldName("verifyEmail")
    val verifyEmail: Boolean
)
