/*
 * Sends a JSON POST with an Authorization header, synchronously.
 */
package app.upload3

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class UploadRequestBuilder(private val httpClient: OkHttpClient) {

    fun postWithAuthToken(url: String, authToken: String, form: Map<String, Any?>): Response {
        val token   = "Example-token $authToken"
        val request = Request.Builder()
            .url(url)
            .header("Authorization", token)
            .post(toJsonRequestBody(form))
            .build()

        // execute() blocks the calling thread until a response arrives; the caller owns the
        // Response and must close it.
        return httpClient.newCall(request).execute()
    }
}
