package com.melroren.qube.data.network.retrofit.api.inventory.response

import he.b_2

/**
 * Holds only the accessToken string; there is no mapping step.
 */
data class ResponseKlassTicketOneTimeToken(

    @b_2("accessToken")
    val accessToken: String
)
