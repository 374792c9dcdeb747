package uf

import android.app.Application
import app.errorhandle.compose.GlobalError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter

/**
 * The application base: holds the static application context and the global error bus.
 */
open class AppContext : Application() {

    override fun onCreate() {
        _applicationContext = this
        super.onCreate()
    }

    /** Errors of the given kinds, as they are reported from now on. */
    fun globalErrors(vararg errors: GlobalError): Flow<GlobalError> = errorBus.filter { it in errors }

    fun observeErrors(vararg errors: GlobalError): Flow<GlobalError> = globalErrors(*errors)

    companion object {
        @JvmStatic
        lateinit var _applicationContext: AppContext

        internal val errorBus = MutableSharedFlow<GlobalError>(extraBufferCapacity = 64)

        fun report(error: GlobalError) {
            errorBus.tryEmit(error)
        }
    }
}
