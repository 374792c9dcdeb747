package app.network

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

/**
 * The `qube.server` setting (e.g. `http://127.0.0.1:43210`), read at each call: when it is set,
 * a backend request goes to that server instead, its original host sent in the Host header.
 */
object LocalServer {
    fun redirect(request: Request): Request {
        val server = System.getProperty("qube.server")?.toHttpUrlOrNull() ?: return request
        val url = request.url
        if (url.host == server.host && url.port == server.port) return request
        return request.newBuilder()
            .url(url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build())
            .header("Host", url.host)
            .build()
    }

    /** The same for a URL the app opens itself (the speed test's downloads): its scheme, host and port become the setting's. */
    fun redirect(url: String): String {
        val server = System.getProperty("qube.server")?.toHttpUrlOrNull() ?: return url
        val original = url.toHttpUrlOrNull() ?: return url
        return original.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build().toString()
    }
}
