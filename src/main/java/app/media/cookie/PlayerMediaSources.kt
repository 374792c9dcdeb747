/*
 * Builds the ExoPlayer pipeline for HLS playback: a cache-backed data source whose network reads
 * go through an HTTP source resolved per request by MediaCookieTransform, and a media source that
 * plays a URI from it. Call buildDataSourceFactory first and pass its result to
 * createHlsMediaSource.
 */
package app.media.cookie

import android.net.Uri
import app.media2.Media2
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.ResolvingDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

object PlayerMediaSources {
    fun buildDataSourceFactory(
        httpFactory: Cache,
        cookieStore: ((cookie: Long) -> String?)?,
        media: Media2
    ): CacheDataSource.Factory {
        return CacheDataSource.Factory()
            .apply {
                setCache(httpFactory)
                // Reads that the given cache cannot serve fall through to this upstream;
                // ResolvingDataSource lets the resolver built from the cookie lookup and the media
                // adjust each request before the HTTP source opens it.
                setUpstreamDataSourceFactory(ResolvingDataSource.Factory(
                    DefaultHttpDataSource.Factory()
                        .apply { setUserAgent("airklass/android") },
                    MediaCookieTransform(cookieStore, media)
                ))
            }
    }

    fun createHlsMediaSource(dataSourceFactory: CacheDataSource.Factory, uri: String): HlsMediaSource {
        return HlsMediaSource.Factory(dataSourceFactory).createMediaSource(
            MediaItem.Builder()
                .apply {
                    setUri(Uri.parse(uri))
                    setMimeType("application/x-mpegURL")
                }
                .build()
        )
    }
}
