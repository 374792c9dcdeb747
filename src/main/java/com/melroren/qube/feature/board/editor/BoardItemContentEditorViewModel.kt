package com.melroren.qube.feature.board.editor

import app.ui.BaseViewModel
import app.upload.ImageUploadUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BoardItemContentEditorViewModel(
    private val imageUploadUseCase: ImageUploadUseCase
) : BaseViewModel() {

    /**
     * Has no replay, so events emitted while nothing collects are dropped; null is an allowed
     * value.
     */
    private val mutableEvents =
        MutableSharedFlow<Pair<BoardItemContentEditorAction, BoardItemContentEditorUiState>?>()
    val events = mutableEvents.asSharedFlow()

}
