/*
 * Fetches account details from the remote AccountAPI and turns the response into an Account in two
 * ways. readSetting resolves the server host from the locally stored account and its tenant, while
 * writeSetting takes a token and host directly. Both build an https Uri from the bare host.
 */
package account.repository

import account.data.AccountSettingsStore
import account.model.Account
import android.net.Uri
import app.data.dao.ConsumptionDao
import app.data.dao.ProgressDao
import app.remote.api2.RemoteAccountApi
import com.melroren.qube.data.network.retrofit.api.account.AccountAPI
import kotlinx.coroutines.CoroutineDispatcher

class RemoteAccountRepositoryImpl(
    private val accountAPI: AccountAPI,
    private val accountDAO: ProgressDao,
    private val tenantDAO: ConsumptionDao,
    private val tokenProvider: RemoteAccountApi,
    context: CoroutineDispatcher
) : AccountSettingsStore {

    override suspend fun readSetting(key: String): Account {
        // The account row supplies tenantKey, which finds the tenant whose baseUrl becomes the
        // request host. A missing account or tenant throws IllegalArgumentException before any
        // network call.
        val account = accountDAO.findById(key) ?: throw IllegalArgumentException("Account not found")

        val tenant = tenantDAO.findById(account.tenantKey) ?: throw IllegalArgumentException("Tenant not found")
        val user = tokenProvider.fetchUserId()
        val actorUri = Uri.parse("https://${tenant.baseUrl}")

        val response = accountAPI.getAccountInfo(actorUri, user)

        return response.toDomain(tenant.baseUrl)
    }

    override suspend fun writeSetting(token: String, host: String): Account {
        val actorUri = Uri.parse("https://${host}")
        val response = accountAPI.getAccountInfo(actorUri, token)
        return response.toDomain(host)
    }
}
