/*
 * Builds a request body that sets a list status on two groups of tickets at once. KlassTickets are
 * addressed by ticket key alone, and PackageTickets by package key plus transaction key.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.request

import com.google.gson.annotations.SerializedName

data class TicketUpdateListStatusRequest(
    @SerializedName("klassTickets") val klassTickets: List<KlassTickets>,
    @SerializedName("packageTickets") val packageTickets: List<PackageTickets>
) {
    data class KlassTickets(
        @SerializedName("ticketKey") val ticketKey: String,
        @SerializedName("listStatus") val listStatus: String
    )

    /**
     * A package ticket needs both keys, and Gson writes each one under its SerializedName.
     */
    data class PackageTickets(
        @SerializedName("packageKey") val packageKey: String,
        @SerializedName("transactionKey") val transactionKey: String,
        @SerializedName("listStatus") val listStatus: String
    )
}
