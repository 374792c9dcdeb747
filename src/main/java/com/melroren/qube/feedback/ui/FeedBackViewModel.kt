/*
 * Holds feedback screen state in a mutable flow that is exposed read-only, and loads the current
 * tenant in the background when the view model is built.
 */
package com.melroren.qube.feedback.ui

import feedback.FeedBackUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model.TextFormatter
import tenant.Tenant
import app.ui.BaseViewModel
import uistate.FeedBackUiState
import data.source.LatestLoader

internal class FeedBackViewModel(
    internal val resourceProvider: TextFormatter,
    internal val feedBackUseCase: FeedBackUseCase,
    private val getCurrentTenantUseCase: LatestLoader,
) : BaseViewModel() {
    /**
     * copy() gives this view model its own instance rather than sharing the Default object.
     */
    internal val mutableUiState = MutableStateFlow(FeedBackUiState.Default.copy())
    val uiState = mutableUiState.asStateFlow()

    /**
     * Reading this before the load in init finishes throws UninitializedPropertyAccessException.
     */
    lateinit var currentTenant: Tenant

    init {
        viewModelScope.launch { this@FeedBackViewModel.currentTenant = getCurrentTenantUseCase.load() }
    }
}
