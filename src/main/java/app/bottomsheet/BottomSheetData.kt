/*
 * Holds the menu items to show and an optional callback run when the sheet is dismissed.
 */
package app.bottomsheet

data class BottomSheetData(
    val items: List<BottomSheetMenuItem> = emptyList(),
    val onDismiss: (() -> Unit)? = null
) {
    data class BottomSheetMenuItem(
        val title: String,
        val onClick: () -> Unit
    )
}
