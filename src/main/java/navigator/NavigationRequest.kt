package navigator

import navigation.NavigationEvent

/** The screen request under its fineBundle name (see navigation.NavigationEvent). */
fun NavigationRequest(action: String, fineBundle: Map<String, Any?> = emptyMap()) =
    NavigationEvent(action, extras = fineBundle)
