/*
 * Serializable pairing of an optional key with a list of items of any type.
 */
package app.model

import java.io.Serializable

class IdentifiedList<T>(
    val key: String?,
    val items: List<T>
) : Serializable
