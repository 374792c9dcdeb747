package download.master.jobs

import android.app.Service
import com.melroren.qube.player.download.master.DownloadMasterService
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** The injecting base of DownloadMasterService: its service component injects it on create. */
abstract class DownloadMasterServiceBase : Service(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ServiceComponentManager(this) }
    private var injected = false

    override fun onCreate() {
        inject()
        super.onCreate()
    }

    override fun componentManager(): ServiceComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    protected fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as JobModule).inject(this as DownloadMasterService)
        }
    }
}
