/*
 * Provides a ContentTask whose execute call returns at once, without touching any of its three
 * constructor-held sources.
 */
package app.preview

import account.data.AccountRepository
import app.content.ContentTask
import app.token.PlayTokenSource
import lesson.data.RemoteSource

class PreviewClearerImpl(
    private val accountRepository: AccountRepository,
    private val downloadRepository: PlayTokenSource,
    private val lessonRepository: RemoteSource
) : ContentTask {

    override fun execute() {
    }

}
