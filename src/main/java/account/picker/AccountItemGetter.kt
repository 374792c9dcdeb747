/*
 * Gives the lazy list a null content type for every row, though items[index] still throws when
 * index is outside the list.
 */
package account.picker

import app.account3.AccountListModel

internal class AccountItemGetter(
    private val items: List<AccountListModel>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
