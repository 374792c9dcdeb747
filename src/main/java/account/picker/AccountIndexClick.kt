/*
 * Adapts a per-row click that receives an account model into a call of onClick with the stored
 * index, ignoring the model itself.
 */
package account.picker

import app.account3.AccountListModel

internal class AccountIndexClick(
    val index: Int,
    val onClick: (Int) -> Unit
) : (AccountListModel) -> Unit {
    override fun invoke(p1: AccountListModel) {
        onClick(index)
    }
}
