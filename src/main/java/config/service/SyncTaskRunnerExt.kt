package config.service

import app.sync.SyncTaskRunner

val SyncTaskRunner.scheduler get() = getScheduler()
