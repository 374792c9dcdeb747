package util

/** "a=1&b=x" as a map (a to "1", b to "x"); a null or empty query, or a pair without "=", gives nothing. */
fun parseQuery(query: String?): Map<String, String> =
    query.orEmpty().split("&").mapNotNull { pair ->
        pair.split("=", limit = 2).takeIf { it.size == 2 }?.let { (key, value) -> key to value }
    }.toMap()
