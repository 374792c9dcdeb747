/*
 * Immutable value for one resolution: label, URL, order, width and height.
 */
package app.model.video

data class Resolution(
    val label: String,
    val url: String,
    val order: Int,
    val width: Int,
    val height: Int,
)
