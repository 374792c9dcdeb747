/*
 * Holds push data as a mutable map, where link is the only required entry.
 */
package app.notification

class PushPayload: HashMap<String, Any?>() {
    val link: String
        get() =
            this["link"] as String? ?: throw IllegalArgumentException("link is required")
}
