package com.google.android.gms.internal.measurement

import android.content.Context
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * The process-wide media caches: [f] holds downloaded lessons and is never evicted, [e] holds
 * streamed media. A cache folder may be opened by one SimpleCache only, so each is made once.
 */
object n8_2 {
    private var downloadCache: Cache? = null
    private var streamCache: Cache? = null

    @JvmStatic
    @Synchronized
    fun f(context: Context): Cache = downloadCache ?: SimpleCache(
        File(context.applicationContext.filesDir, "downloads"),
        NoOpCacheEvictor(),
        StandaloneDatabaseProvider(context.applicationContext)
    ).also { downloadCache = it }

    @JvmStatic
    @Synchronized
    fun e(context: Context): Cache = streamCache ?: SimpleCache(
        File(context.applicationContext.cacheDir, "media"),
        LeastRecentlyUsedCacheEvictor(256L * 1024 * 1024),
        StandaloneDatabaseProvider(context.applicationContext)
    ).also { streamCache = it }
}
