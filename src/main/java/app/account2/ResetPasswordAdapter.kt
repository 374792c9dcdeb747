/*
 * Asks the account API to reset a password. The tenant string becomes the host of an https base
 * URL, and the token is wrapped as the only argument of RequestResetPasswordDto.
 */
package app.account2

import android.net.Uri
import app.remote.api2.RemoteResultApi
import com.melroren.qube.data.network.retrofit.api.account.AccountAPI
import com.melroren.qube.data.network.retrofit.api.account.request.RequestResetPasswordDto

class ResetPasswordAdapter(
    private val accountAPI: AccountAPI,
) : RemoteResultApi {
    override suspend fun submitLessonResult(token: String, tenant: String) {
        val baseUrl = Uri.parse("https://$tenant")
        val resetPasswordDto = RequestResetPasswordDto(
            token
        )
        accountAPI.resetPassword(baseUrl, resetPasswordDto)
    }

}
