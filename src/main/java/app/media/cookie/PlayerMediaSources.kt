package app.media.cookie

import android.net.Uri
import app.media2.Media2
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import q9.a_2
import q9.c_2
import p9.h0_2
import p9.s_2
import t7.t0_2

object PlayerMediaSources {
    fun buildDataSourceFactory(
        httpFactory: a_2,
        cookieStore: (cookie: Long) -> String?,
        media: Media2
    ): c_2.a_2 {
        return c_2.a_2()
            .apply {
                a = httpFactory
                // Wraps an s_2.a_2 with b set to "airklass/android", together with a
                // MediaCookieTransform built from cookieStore and media.
                d = h0_2.a_2(
                    s_2.a_2()
                        .apply { b = "airklass/android" },
                    MediaCookieTransform(cookieStore, media)
                )
            }
    }

    fun createHlsMediaSource(dataSourceFactory: c_2.a_2, cdn: String): HlsMediaSource {
        return HlsMediaSource.Factory(dataSourceFactory).a(
            t0_2.a_2()
                .apply {
                    b = Uri.parse(cdn)
                    // Declares the HLS playlist MIME type explicitly instead of relying on the cdn
                    // string.
                    c = "application/x-mpegURL"
                }
                .a()
        )
    }
}
