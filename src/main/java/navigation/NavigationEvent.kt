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
) {
    /** The form the my-page logout builds it in (route = action, popUpToRoute = keepCurrent). */
    constructor(route: String, popUpToRoute: Boolean) : this(route, popUpToRoute, emptyMap(), null)
}
