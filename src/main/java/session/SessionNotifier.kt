package session

import android.content.Context
import app.errorhandle.compose.GlobalError
import uf.AppContext

/** Reports that the signed-in session has ended (the refresh token is gone or expired). */
object SessionNotifier {
    fun notify(context: Context, error: GlobalError) = AppContext.report(error)
}
