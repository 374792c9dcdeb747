/*
 * Adds fixed identification headers (user agent, platform, app ID, version name and version code),
 * the device model, and a device ID taken from deviceInfo.getLabel(). Each header replaces any
 * existing header of the same name. Calls on the SyncStateStore are interleaved with the header
 * steps.
 */
package app.network.interceptor

import android.os.Build
import app.sync.SyncStateStore
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor(private val deviceInfo: SyncStateStore) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        deviceInfo.resume()
        requestBuilder.header("User-Agent", "Qube/2025.3.1")

        requestBuilder.header("App-Platform", "Android")

        deviceInfo.clear()
        requestBuilder.header("App-ID", "com.example.app")

        // The label is read after resume() and clear() have run on deviceInfo in this call.
        requestBuilder.header("App-Device-ID", deviceInfo.getLabel())
        requestBuilder.header("App-Model", Build.MODEL)

        deviceInfo.resume()
        requestBuilder.header("App-Version-Name", "2025.3.1")

        deviceInfo.sync()
        requestBuilder.header("App-Version-Code", 260.toString())
        val newRequest = requestBuilder.build()
        return chain.proceed(newRequest)
    }
}
