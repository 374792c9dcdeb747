/*
 * Base type whose key each ticket kind fills from its own key field.
 */
package welletra

open class LocalProductTicket(val key: String)
