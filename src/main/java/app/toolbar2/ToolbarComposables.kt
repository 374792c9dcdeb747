/*
 * Declares a no-argument composable type alias and a shared empty composable value.
 */
package app.toolbar2

import androidx.compose.runtime.Composable

typealias ToolbarComposable = @Composable () -> Unit

object ToolbarComposables {
  val toolbarContent: ToolbarComposable = {}
}
