package handler

import app.ui.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/** Runs [block] in [scope] under [tag] (the view model's tagged launch, whose failures reach its handlers). */
fun BaseViewModel.launch(scope: CoroutineScope, tag: String, block: suspend CoroutineScope.() -> Unit) =
    launchOnViewModelScope(scope, tag, block)
