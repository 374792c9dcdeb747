/*
 * Use case invoked like a function with a CoroutineScope through its suspending invoke operator.
 */
package app.download.usecase

import kotlinx.coroutines.CoroutineScope

class RecoverAfterStartMainPage {

    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    ) {
    }
}
