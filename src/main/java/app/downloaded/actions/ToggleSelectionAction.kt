/*
 * Toggles the whole lessons list as one unit under item.productKey, replacing only that entry's
 * set in a new map.
 */
package app.downloaded.actions

import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
import welletra.ProductBundle
import ui.courselist.SelectableVideoLessonUiModel

class ToggleSelectionAction(
    private val items: List<SelectableVideoLessonUiModel>,
    private val viewModel: DownloadedViewModel,
    private val item: ProductBundle
) : () -> Unit {
    override fun invoke() {
        val allKeys = items.map { it.key }
        val key: String = item.productKey
        val selectedMap = viewModel.selectedVideoIdsByLesson
        val current = selectedMap.value[key] ?: emptySet()
        // Deselect all when every lesson is already selected, otherwise select all.
        if (current.containsAll(allKeys)) {
            selectedMap.value = selectedMap.value + (key to emptySet<String>())
        } else {
            selectedMap.value = selectedMap.value + (key to allKeys.toSet())
        }
    }
}
