/*
 * Builds a feedback report from the current account and the given message, then hands it to the
 * mapper.
 */
package feedback.adapter

import account.data.AccountRepository
import app.source.ResultFetcher
import converter.Mapper
import feedback.FeedbackReport

class FeedBackAdapter(
    private val accountRepository: AccountRepository,
    private val feedBackRepository: Mapper
) : ResultFetcher {

    override suspend fun fetch(message: String) {
        val currentAccount = accountRepository.getCurrentAccount()
        // A missing account yields empty name and email strings rather than a failure.
        feedBackRepository.map(FeedbackReport(currentAccount?.displayName ?: "", currentAccount?.email ?: "", message))
    }

}
