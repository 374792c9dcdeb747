/*
 * Drives an image picker. The gallery list and the ordered selection live in two state flows,
 * which combine merges into one UI state with a click handler per image. loadImages resets both
 * flows, sets the selection limit and fills the gallery. Clicks toggle images until the limit is
 * reached, and submit emits the selection as a one-shot event and clears both flows.
 */
package com.melroren.qube.core.image.imagepicker

import app.events.DelegatingEventFlow
import app.events.EventFlowImpl
import app.imagepicker.ImagePickerUiState
import app.lesson2.LessonProvider
import app.media.MediaSource
import app.ui.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ImagePickerViewModel(
    private val galleryQueryUseCase: LessonProvider
) : BaseViewModel() {

    private val submitter = EventFlowImpl<List<MediaSource>>()
    val eventChannel: DelegatingEventFlow<List<MediaSource>> = DelegatingEventFlow(submitter)

    private val loadingState = MutableStateFlow(emptyList<MediaSource>())
    private val selectedImages: MutableStateFlow<List<MediaSource>> = MutableStateFlow(emptyList())

    /**
     * Stays 0 until loadImages runs, so any click on an unselected image lands in the limit
     * branch, since size >= 0 always holds.
     */
    private var maxSelectable = 0

    val uiState: StateFlow<ImagePickerUiState> = combine(selectedImages, loadingState) { selected, images ->
        ImagePickerUiState.Success(
            images = images.map { img ->
                val isSelected = selected.contains(img)
                // Order is the 1-based place in the selection: with selected [B, A], A gets 2 and
                // B gets 1, and unselected images get null.
                val order = if (isSelected) selected.indexOf(img) + 1 else null
                ImagePickerUiState.Success.ImageModel(
                    url = img.url,
                    isSelected = isSelected,
                    order = order,
                    onClickImage = {
                        when {
                            // Reads the live value rather than the captured snapshot, because the
                            // handler runs later; deselect is checked first so that a full
                            // selection can still shrink.
                            selectedImages.value.contains(img) -> {
                                val list = selectedImages.value.toMutableList()
                                list.remove(img)
                                selectedImages.value = list
                            }

                            // With a limit of 3 and three images picked, a fourth click shows the
                            // limit message and leaves the selection unchanged.
                            selectedImages.value.size >= maxSelectable -> {
                                showMessage(
                                    messageRes = run {
                                        String.format(
                                            "사진은 %d개까지 등록할 수 있어요.",
                                            maxSelectable
                                        )
                                    }
                                )
                            }

                            else -> {
                                selectedImages.value = selectedImages.value.toMutableList()
                                    .also { list ->
                                        if (list.contains(img)) {
                                            list.remove(img)
                                        } else {
                                            list.add(img)
                                        }
                                    }
                            }
                        }
                    },
                )
            },
            submitEnabled = selected.isNotEmpty(),
            onClickSubmit = ::onClickSubmit
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = ImagePickerUiState.Success(
            images = emptyList(),
            submitEnabled = false,
            onClickSubmit = {},
        )
    )

    fun loadImages(maximum: Int) {
        // Clears both flows before loading so that selections and images from an earlier call
        // never show alongside the new limit.
        selectedImages.value = emptyList()
        loadingState.value = emptyList()
        maxSelectable = maximum
        viewModelScope.launch {
            loadingState.value = galleryQueryUseCase.lessons
        }
    }

    private fun onClickSubmit() {
        // Emits before clearing, so collectors get the selection as it was at submit time.
        submitter.tryEmit(selectedImages.value)
        selectedImages.value = emptyList()
        loadingState.value = emptyList()
    }

}
