/*
 * Fetches the current user's id from the token provider, requests a QR code from the account API
 * with the request type as purpose, and maps the response to the domain type; errors propagate
 * unwrapped.
 */
package app.qrcode

import com.melroren.qube.data.network.retrofit.api.account.AccountAPI
import com.melroren.qube.data.network.retrofit.api.account.request.RequestPurpose
import app.qrcode2.QRCodeRequest
import app.qrcode2.QrCode
import app.remote.api2.RemoteAccountApi
import feedback.mapping.FeedBackRequestMapper

class QRCodeRepositoryImpl(
    val accountAPI: AccountAPI,
    val tokenProvider: RemoteAccountApi
) : FeedBackRequestMapper {
    override suspend fun map(request: QRCodeRequest): QrCode {
        val userId = tokenProvider.fetchUserId()
        return accountAPI.getQRCode(
            userId, RequestPurpose(request.type)
        ).toDomain()
    }

}
