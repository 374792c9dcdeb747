/*
 * Holds an empty state's optional message, its label and an optional action.
 */
package app.ui.model2

data class EmptyDataModel(
    val message: String?,
    val label: String,
    val action: (() -> Unit)? = null,
)
