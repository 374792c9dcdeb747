package app.galvavik.state

import java.util.UUID

/**
 * A fresh random key per instance makes models with equal route and data unequal.
 */
data class BottomSheetPageModel(
    /** We use this to ensure there are no duplicate pageModels, so this will be unique always */
    val key: UUID = UUID.randomUUID(),
    /** The route to display the model page */
    val route: String?,
    val data: Map<String, Any>,
)
