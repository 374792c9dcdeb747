package yf

import flags.NavigationFlags

/** The screen request under its route/popUpTo/now names (see navigation.NavigationEvent). */
fun NavigationEvent(route: String, popUpTo: Boolean = false, now: NavigationFlags? = null) =
    navigation.NavigationEvent(route, popUpTo, emptyMap(), now)
