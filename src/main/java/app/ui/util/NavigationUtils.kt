package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import app.alertdialog.LocalNavController
import app.ui.util.LifecycleState as ResultKey
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [onResult] when the current back stack entry's "return_from" value equals [route];
 * whenever a value is present, clears "resume_screen_from".
 */
@Composable
fun LaunchedOnReturnFrom(
   route: String,
   onResult: CoroutineScope.() -> Unit = {}
) {
   val navController = LocalNavController.current
   val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
   // Null when there is no current back stack entry; collectAsState makes a change to
   // "return_from" recompose this.
   val routeResult = savedStateHandle
      ?.getStateFlow<String?>("return_from", null)
      ?.collectAsState(null)
      ?.value

   // Keyed on the value, so writing the same route twice in a row does not rerun the effect.
   LaunchedEffect(routeResult) {
      routeResult?.let {
         if (it == route) {
            onResult.invoke(this)
         }
         // Runs for any non-null value, whether or not it matched route.
         savedStateHandle?.set<String?>("resume_screen_from", null)
      }
   }
}

/**
 * Invokes [onResult] when the current entry's "result_key" value equals the name of [key],
 * then resets it to an empty string.
 */
@Composable
fun OnRouteResult(
   key: ResultKey,
   onResult: CoroutineScope.() -> Unit = {},
) {
   val navController = LocalNavController.current
   val savedStateHandle = navController.currentBackStackEntry?.savedStateHandle
   val resultKey = savedStateHandle?.getStateFlow("result_key", "")?.collectAsState("")?.value
   LaunchedEffect(resultKey) {
      if (resultKey == key.name) {
         onResult()
         // Reset to "" so a later write of the same key changes the value and fires again.
         savedStateHandle?.set("result_key", "")
      }
   }
}

/**
 * When this effect leaves the composition, stores [route] under "return_from" in the
 * current back stack entry's saved state, provided that entry is at least STARTED.
 */
@Composable
fun RouteReturnEffect(route: String) {
   val navEntry = LocalNavController.current
   // Keyed on route: a new route disposes the old effect, which writes the old route.
   DisposableEffect(route) {
      val delegate = ReturnFromDisposable(
         navEntry,
         route
      )
      // The write happens only on leaving the composition, never on entering it.
      onDispose {
            delegate.dispose()
      }
   }
}
