/*
 * Wraps a string-keyed map whose values may be null; equality compares maps.
 */
package app.player.model

data class PlayerRequestModel(
    val data: Map<String, Any?>
)
