package app.util

/** A route's query ("a=1&b=2", as BaseViewModel.route writes it) as its values (util.parseQuery). */
fun parseQuery(query: String?): Map<String, String?> = util.parseQuery(query)
