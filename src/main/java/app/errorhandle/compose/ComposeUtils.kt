/*
 * Two composables subscribe to the application-wide global error stream exposed by AppContext. The
 * first follows the lifecycle state and, only while RESUMED, waits for the expired refresh-token
 * error and relaunches the intro screen as a fresh task. The second collects every error matching
 * a caller-given filter and hands each to a callback for as long as it stays in composition.
 */
package app.errorhandle.compose

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import uf.AppContext

@Composable
fun AuthTokenExpiredReStartAppProcessor() {
    val context = LocalContext.current
    // The cast throws ClassCastException if the application object is not an AppContext.
    val appContext = context.applicationContext as AppContext
    val lifecycleOwner = LocalLifecycleOwner.current
    val state = lifecycleOwner.lifecycle.currentStateFlow.collectAsState()
    // Keyed on the lifecycle state, so each change cancels the running collect; listening stops on
    // leaving RESUMED and restarts on returning.
    LaunchedEffect(state.value) {
        when (state.value) {
            Lifecycle.State.RESUMED -> {
                // handle some global errors
                appContext.globalErrors(GlobalError.REFRESH_AUTH_TOKEN_EXPIRED).collect {

                    // restart to intro screen
                    val intent = Intent(appContext.packageName + ".SCREEN_INTRO").apply {
                        // Clear-task takes effect only together with new-task; combined, they
                        // discard the existing back stack before the intro screen starts.
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtras(
                            bundleOf(
                                Pair(
                                    "BundleKey.FROM_EXPIRED_TOKEN",
                                    true,
                                ),
                            ),
                        )
                    }
                    context.startActivity(intent)
                }
            }

            else -> {
                // DO NOTHING
            }
        }
    }
}

@Composable
fun OnGlobalErrorReceive(
    filter: Array<GlobalError>,
    onError: (error: GlobalError) -> Unit,
) {
    val appContext = LocalContext.current.applicationContext as AppContext
    // Keyed on Unit, so collection starts once on entering composition with the filter and
    // callback captured then, and is cancelled on leaving.
    LaunchedEffect(Unit) {
        appContext.globalErrors(*filter).collect {
            onError(it)
        }
    }
}
