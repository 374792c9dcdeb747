/*
 * Pairs the admin and master access flags as immutable values.
 */
package account.model

data class AccountAttribute(val hasAdminAccess: Boolean, val hasMasterAccess: Boolean)
