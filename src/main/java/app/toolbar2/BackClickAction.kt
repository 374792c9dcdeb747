/*
 * Wraps an optional back dispatcher as a click handler; null does nothing.
 */
package app.toolbar2

import androidx.activity.OnBackPressedDispatcher as NavigationBackHandler

class BackClickAction(
    private val callback: NavigationBackHandler?,
) : () -> Unit {
  override fun invoke() = callback?.onBackPressed() ?: Unit
}
