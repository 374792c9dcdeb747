/*
 * Requests focus for a field and then scrolls it into view. Because it suspends, it must be called
 * from a coroutine, such as a LaunchedEffect body.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.login2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.ui.focus.FocusRequester

suspend fun PasswordFocusEffect(
    focusRequester: FocusRequester,
    bringIntoViewState: BringIntoViewRequester
) {
    focusRequester.requestFocus()
    bringIntoViewState.bringIntoView()
}
