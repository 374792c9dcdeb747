package app.util

/** Joins string parts into one. */
object Concat {
    @JvmStatic
    fun join(vararg parts: String?): String = parts.joinToString("") { it.toString() }
}
