/*
 * Single-method interface for one parameterless action, so a lambda can implement it.
 */
package app.content

fun interface ContentTask {
    fun execute()
}
