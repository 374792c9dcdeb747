package app.model

import flags.NavigationFlags
import navigation.NavigationEvent

/** A screen request with its extras as pairs (see navigation.NavigationEvent). */
fun Navigate(action: String, keepCurrent: Boolean, extras: List<Pair<String, Any?>>, flags: NavigationFlags?) =
    NavigationEvent(action, keepCurrent, extras.toMap(), flags)
