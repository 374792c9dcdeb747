package com.melroren.qube.feature.board.editor

import app.ui.BaseViewModel
import app.upload.ImageUploadUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BoardItemContentEditorViewModel(
    val imageUploadUseCase: ImageUploadUseCase
) : BaseViewModel() {

    /**
     * Has no replay, so events emitted while nothing collects are dropped.
     */
    val mutableEvents =
        MutableSharedFlow<String>()
    val events = mutableEvents.asSharedFlow()

    /** The uploaded pictures' URLs, each to be inserted into the editor. */
    val events3 get() = events

    val coroutineScope get() = viewModelScope

}
