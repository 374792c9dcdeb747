package account.management

import app.ui.BaseActivity
import navigation.NavigationEvent

/** Opens the requested screen from this activity. */
internal fun BaseActivity.navigate(event: NavigationEvent) = relayEvent(event)
