/*
 * Moves one lesson's combinedKey into or out of the set stored under its ticketKey, writing a new
 * map each time instead of mutating the old one.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
import app.download4.DownloadItem

class ToggleItemAction(
    private val viewModel: DownloadedViewModel,
    private val entry: DownloadItem
) : () -> Unit {
    override fun invoke() {
        val ticketKey = entry.ticketKey
        val combinedKey = entry.combinedKey
        val selectedMap = viewModel.selectedVideoIdsByLesson
        val current = selectedMap.value[ticketKey] ?: emptySet()
        // Removing the last key keeps an empty set instead of dropping the entry, so {T:{a}}
        // becomes {T:{}}. A missing ticketKey is treated as an empty set.
        if (current.contains(combinedKey)) {
            selectedMap.value = selectedMap.value + (ticketKey to (current - combinedKey))
        } else {
            selectedMap.value = selectedMap.value + (ticketKey to (current + combinedKey))
        }
    }
}
