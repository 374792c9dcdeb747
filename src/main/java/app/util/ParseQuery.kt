package app.util

import android.net.Uri

/**
 * Reads a route's query, as BaseViewModel.route writes it ("a=1&b=2"), into its values; null or blank gives no
 * values.
 */
fun parseQuery(query: String?): Map<String, String?> {
    if (query.isNullOrBlank()) return emptyMap()
    val uri = Uri.parse("query:?" + query.removePrefix("?"))
    return uri.queryParameterNames.associateWith { uri.getQueryParameter(it) }
}
