/*
 * Body for getQRCode; Gson names its one JSON key purpose.
 */
package com.melroren.qube.data.network.retrofit.api.account.request

data class RequestPurpose(
    val purpose: String
)
