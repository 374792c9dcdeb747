/*
 * Adapts the data-layer account repository to the session-level AccountRepository interface by
 * forwarding lookups and listing unchanged. The current account comes from the observed flow
 * rather than a one-shot query, so getCurrentAccount waits until a non-null value is emitted.
 */
package app.account.service

import account.data.AccountRepository
import account.model.Account
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class AccountServiceAdapter(private val accountRepository: AccountRepository) : app.session.AccountRepository {

    override suspend fun findAccount(accountName: String) =
        accountRepository.findAccount(accountName)

    override suspend fun getAccounts(): List<Account> = accountRepository.getAccounts()

    /**
     * Takes the first main account observeAccounts emits and suspends until one arrives.
     */
    override suspend fun getCurrentAccount(): Account =
        observeAccounts().filterNotNull().first()

    /**
     * cancellable() makes the flow check for coroutine cancellation at each emission, so a
     * cancelled collector such as a waiting getCurrentAccount stops promptly.
     */
    override fun observeAccounts() =
        accountRepository.observeAccounts().cancellable()
}
