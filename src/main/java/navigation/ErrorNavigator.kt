package navigation

import android.content.Context
import app.errorhandle.compose.GlobalError
import uf.AppContext

/** Reports an error that a server answer caused; the screens that listen take the user where it leads. */
object ErrorNavigator {
    fun show(context: Context, error: GlobalError) = AppContext.report(error)
}
