/*
 * Runs the menu item's own action first, then the extra onClick callback.
 */
package app.bottomsheet

class MenuItemClickAction(
    private val item: BottomSheetData.BottomSheetMenuItem,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        item.onClick()
        onClick()
    }
}
