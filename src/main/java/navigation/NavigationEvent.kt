package navigation

import flags.NavigationFlags

/**
 * Opens another screen of the app by its action suffix (e.g. "SCREEN_MAIN"), which
 * BaseActivity.relayEvent turns into "<packageName>.SCREEN_MAIN".
 */
class NavigationEvent(
    val action: String,
    val keepCurrent: Boolean = false,
    val extras: Map<String, Any?> = emptyMap(),
    val flags: NavigationFlags? = null,
)
