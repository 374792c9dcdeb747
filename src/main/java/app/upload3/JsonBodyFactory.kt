/*
 * Turns a string-keyed map into a JSON request body, one top-level field per entry.
 */
package app.upload3

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

fun toJsonRequestBody(map: Map<String, Any?>): RequestBody {
    val jsonObject = JSONObject()
    for ((key, value) in map) {
        jsonObject.put(key, value)
    }
    val json = jsonObject.toString()
    return json.toRequestBody("application/json".toMediaType())
}
