/*
 * Declares one method, size, through which an implementer reports its size as an Int.
 */
package app.sizing

internal interface Sized {

    fun size(): Int
}
