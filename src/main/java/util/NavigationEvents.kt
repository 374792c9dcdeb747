package util

import androidx.compose.runtime.Composable

/** Calls [onCallback] when the navigation destination changes (true when a klass was newly entered). */
@Composable
fun observeNavigationEvents(onCallback: (Boolean) -> Unit) = app.ui.util.observeNavigationEvents(onCallback)
