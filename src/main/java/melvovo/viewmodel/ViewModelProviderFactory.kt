/*
 * Adapts the assisted factory to ViewModelProvider, binding the two keys given at construction.
 */
package melvovo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("UNCHECKED_CAST")
internal class ViewModelProviderFactory(
    private val factory: OfflineKlassRoomViewModel.Factory,
    private val klassTicketKey: String,
    private val downloadedLessonKey: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is not consulted; each call builds a new OfflineKlassRoomViewModel and casts it
     * to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        factory.create(
            klassTicketKey,
            downloadedLessonKey,
        ) as T
}
