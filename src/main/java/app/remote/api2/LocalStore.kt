/*
 * Contract for local account storage: clearing it and storing an Account.
 */
package app.remote.api2

import account.model.Account

interface LocalStore {
    fun clear()
    fun store(account: Account)
}
