/*
 * Declares a lookup of a string by resource id, and a variant that also takes format arguments.
 */
package app.model

interface TextFormatter {
    fun getString(stringResId: Int): String

    fun format(
        stringResId: Int,
        vararg formatArgs: Any
    ): String
}
