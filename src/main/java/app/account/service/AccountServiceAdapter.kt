package app.account.service

import account.data.AccountRepository
import account.model.Account
import app.session.AccountService
import i20.k0_2
import kotlinx.coroutines.flow.first

class AccountServiceAdapter(private val accountRepository: AccountRepository) : AccountService {

    override suspend fun findAccount(accountName: String) =
        accountRepository.findAccount(accountName)

    override suspend fun getAccounts(): List<Account> = accountRepository.getAccounts()

    /**
     * Takes only the first emission of observeAccounts and suspends until one arrives.
     */
    override suspend fun getCurrentAccount(): Account? =
        observeAccounts().first()

    override fun observeAccounts() =
        k0_2(accountRepository.observeAccounts())
}
