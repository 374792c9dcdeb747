/*
 * On dispose, stores routeKey under "return_from" in the current back stack entry's saved state,
 * doing nothing when there is no entry or it is below STARTED.
 */
package app.ui.util

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController

class ReturnFromDisposable(
   private val navEntry: NavController,
   private val routeKey: String
) {

   fun dispose() {
      val entry = navEntry.currentBackStackEntry ?: return
      if (entry.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
         val previousHandle = entry.savedStateHandle
         previousHandle["return_from"] = routeKey
      }
   }
}
