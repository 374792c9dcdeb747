/*
 * Immutable upload target: url, uploadUrl, key, content type and extra string fields.
 */
package app.upload

data class PreSignedURL(
    val url: String,
    val uploadUrl: String,
    val key: String,
    val contentType: String,
    val fields: Map<String, String>
)
