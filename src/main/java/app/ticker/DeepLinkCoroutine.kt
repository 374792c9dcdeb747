/*
 * Handles a deep link. With no account key, or one matching the current account, the page is
 * routed directly; otherwise navigation goes to the intro screen with both the page and the
 * account key as extras.
 */
package app.ticker

import com.melroren.qube.feature.main.MainViewModel
import navigation.NavigationEvent

internal suspend fun MainViewModel.deepLink(accountKey: String?, page: String?) {
    val currentAccount = accountUseCase.getCurrentAccount()
    if (accountKey == null || currentAccount.key == accountKey) {
        routeWithoutQuery(page)
    } else {
        navigate(
            NavigationEvent(
                action = "SCREEN_INTRO",
                extras = mapOf(
                    "BundleKey.PAGE" to page,
                    "BundleKey.ACCOUNT_KEY" to accountKey
                )
            )
        )
    }
}
