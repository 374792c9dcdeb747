package com.melroren.qube.data.network.retrofit.api.inventory.response

import he.b_2

/**
 * Wraps a single klassTicketKey; the response has no other fields.
 */
data class ResponseGalsaNoCurriculumIssue(
    @b_2("klassTicketKey") val klassTicketKey: String
)
