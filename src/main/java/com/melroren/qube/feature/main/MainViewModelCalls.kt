package com.melroren.qube.feature.main

import app.download.usecase.DownloadLessonDependencies
import app.download.usecase.RecoverAfterStartMainPage
import data.source.LatestLoader
import kotlinx.coroutines.coroutineScope

/** The current tenant. */
internal suspend operator fun LatestLoader.invoke() = load()

/** What the main page does about downloads once it has started (see RecoverAfterStartMainPage). */
internal suspend fun DownloadLessonDependencies.recoverAfterStartMainPage() = coroutineScope { RecoverAfterStartMainPage()(this) }
