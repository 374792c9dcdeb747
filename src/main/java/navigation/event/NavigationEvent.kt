/*
 * A sealed set of navigation targets: only the account-key login event carries data, and every
 * other target is a singleton data object.
 */
package navigation.event

sealed class NavigationEvent {
    data object NavigateToLogin : NavigationEvent()
    data class NavigateToLoginWithAccountKey(val accountKey: String) : NavigationEvent()
    data object NavigateToMain : NavigationEvent()

    data object NavigateToAccountManagement : NavigationEvent()

    data object NavigateToOffline : NavigationEvent()
}
