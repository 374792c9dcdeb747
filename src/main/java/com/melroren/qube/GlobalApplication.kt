package com.melroren.qube

import app.di.BaseApplication
import io.sentry.android.core.performance.AppStartMetrics as c_2

class GlobalApplication : BaseApplication() {
    override fun onCreate() {
        // Sentry app start metrics around application creation
        c_2.onApplicationCreate(this)
        // The c_2 calls must stay on either side of super.onCreate().
        super.onCreate()
        c_2.onApplicationPostCreate(this)
    }
}
