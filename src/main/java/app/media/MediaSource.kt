/*
 * Open base class with overridable size, key, name, URL and content type for one media item.
 */
package app.media

open class MediaSource(
    open val size: Long,
    open val key: String,
    open val name: String,
    open val url: String,
    open val contentType: String,
)
