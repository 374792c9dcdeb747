/*
 * Rewrites each request's Authorization header: an existing value gets a "Qube-token " prefix, and
 * a request without one is sent with the literal value "None".
 */
package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val authValue = originalRequest.header("Authorization")
            ?.let { "Qube-token $it" } ?: "None"

        val newRequest = originalRequest.newBuilder()
            .header("Authorization", authValue)
            .build()

        return chain.proceed(newRequest)
    }

}
