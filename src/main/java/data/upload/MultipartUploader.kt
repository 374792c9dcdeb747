/*
 * Uploads a local file as a multipart form POST, sending each map entry as a text field and then
 * the file itself under the part name file. Any non-success HTTP status becomes an IOException, so
 * callers see a failed upload as a thrown error.
 */
package data.upload

import android.content.Context
import app.storage.file.FileStorage
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import java.io.IOException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody

class MultipartUploader(context: Context) : FileStorage {
	override suspend fun saveToFile(file: File, url: String, mimeType: String, map: Map<String, String>) {
		// A new client is built on each call, with 30-second connect and write timeouts; the read
		// timeout stays at the OkHttp default.
		val client = OkHttpClient.Builder()
			.connectTimeout(30, TimeUnit.SECONDS)
			.writeTimeout(30, TimeUnit.SECONDS)
			.build()
		val uri = url
		// A random UUID boundary keeps the part separators unique for each request.
		val boundary = UUID.randomUUID().toString()
		val builder = MultipartBody.Builder(boundary)
		builder.setType(MultipartBody.FORM)
		// The text fields are added before the file part, so they come first in the body.
		map.forEach { (key, value) ->
			builder.addFormDataPart(name = key, value = value)
		}
		builder.addFormDataPart(
			name = "file",
			filename = file.name,
			body = file.asRequestBody(mimeType.toMediaTypeOrNull())
		)
		val requestBody = builder.build()
		val request = Request.Builder()
			.url(uri)
			.post(requestBody)
			.build()
		// The blocking execute runs on the IO dispatcher, and use closes the response on both the
		// success and the failure path.
		withContext(Dispatchers.IO) {
			FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
				if (!response.isSuccessful) throw IOException("Upload failed with HTTP ${response.code}")
			}
		}
	}
	/**
	 * The url argument is treated as a local path, with no cache lookup.
	 */
	override fun cacheFileFor(url: String): File {
		return File(url)
	}
}
