/*
 * Exposes the assisted factory that builds OfflineKlassRoomViewModel with runtime keys.
 */
package melvovo.viewmodel

interface FactoryProvider {
    fun getOfflineKlassRoomViewModelFactory(): OfflineKlassRoomViewModel.Factory
}
