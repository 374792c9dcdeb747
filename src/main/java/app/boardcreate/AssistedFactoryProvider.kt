/*
 * Exposes the board-item ViewModel's assisted factory to activity-scoped code through a Hilt entry
 * point.
 */
package app.boardcreate

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

@EntryPoint
@InstallIn(ActivityComponent::class)
interface AssistedFactoryProvider {
    fun getAssistedFactory2(): BoardItemCreateAssistedFactory
}
