package galvavik.detail

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityRetainedComponent

@EntryPoint
@InstallIn(ActivityRetainedComponent::class)
interface KlassRoomDetailViewModelFactoryProvider {
	/**
	 * Lets code outside injection get the assisted factory from the activity-retained component.
	 */
	fun klassRoomDetailViewModelFactory(): KlassRoomDetailViewModelFactory
}
