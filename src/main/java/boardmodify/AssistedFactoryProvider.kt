/*
 * Hilt entry point that exposes the assisted view-model factory from an activity's component.
 */
package boardmodify

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@EntryPoint
@InstallIn(ActivityComponent::class)
interface AssistedFactoryProvider {
    val assistedFactory: BoardItemModifyAssistedFactory
}
