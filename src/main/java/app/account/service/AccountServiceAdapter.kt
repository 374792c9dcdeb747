package app.account.service

import account.data.AccountRepository
import account.model.Account
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.first

class AccountServiceAdapter(private val accountRepository: AccountRepository) : app.session.AccountRepository {

    override suspend fun findAccount(accountName: String) =
        accountRepository.findAccount(accountName)

    override suspend fun getAccounts(): List<Account> = accountRepository.getAccounts()

    /**
     * Takes only the first emission of observeAccounts and suspends until one arrives.
     */
    override suspend fun getCurrentAccount(): Account =
        observeAccounts().first()

    override fun observeAccounts() =
        accountRepository.observeAccounts().cancellable()
}
