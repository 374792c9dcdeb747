/*
 * Request body holding the klass ticket key to set active.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.request

import com.google.gson.annotations.SerializedName as JsonFieldName

data class KlassTicketSetActiveRequest(
    @JsonFieldName("klassTicketKey")
    val klassTicketKey: String
)
