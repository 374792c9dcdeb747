/*
 * Dagger assisted factory that builds the edit view model from a board key and an item key.
 */
package boardmodify

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory

@AssistedFactory
interface BoardItemModifyAssistedFactory {
    fun create(
        @Assisted("boardKey") boardKey: String,
        @Assisted("itemKey") itemKey: String,
    ): BoardItemModifyViewModel
}
