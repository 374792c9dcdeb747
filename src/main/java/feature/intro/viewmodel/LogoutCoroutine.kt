/*
 * Sets the logout flag before navigating to the intro route with the task cleared.
 */
package feature.intro.viewmodel

import xf.NavigationFlags
import yf.NavigationEvent

internal suspend fun IntroViewModel.LogoutCoroutine() {
    logoutUseCase.setFlag(true)
    navigate(NavigationEvent(route = "SCREEN_INTRO", popUpTo = false, now = NavigationFlags.CLEAR_TASK))
}
