/*
 * Returns the repository's current account, or throws DefaultError when the repository has none.
 */
package app.account

import account.data.AccountRepository
import account.model.Account
import app.error2.DefaultError

internal class GetAccountLogic(
    private val localRepository: AccountRepository,
) {
    @Throws(DefaultError::class)
    suspend operator fun invoke(): Account = localRepository.getCurrentAccount() ?: throw DefaultError()
}
