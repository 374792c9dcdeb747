/*
 * Request body for creating an attendance; the property permittedKlasses is serialized under the
 * JSON key permittedKlassIds.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.request

import com.google.gson.annotations.SerializedName as JsonFieldName

data class RequestCreateAttendance(
    @JsonFieldName("title") 
    val title: String,
    @JsonFieldName("permittedKlassIds") 
    val permittedKlasses: List<Long>)
