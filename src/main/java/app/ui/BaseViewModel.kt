/*
 * Base view model that turns UI requests into one-shot events on shared flows a screen collects:
 * messages, alerts, bottom sheets, navigation, routes, browser opens, app finish and errors. Most
 * request methods launch on viewModelScope and emit there, so the caller never suspends. That
 * scope carries a ViewModelExceptionHandler, which uses the map filled by reflection in init to
 * send uncaught coroutine failures to annotated methods. The later members are aliases forwarding
 * to the core ones.
 */
package app.ui

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import app.events.DelegatingEventFlow
import app.bottomsheet.BottomSheetData
import app.model.TextFormatter
import app.ui.event.FinishAppEvent
import app.ui.event.NavigateBackEvent
import app.ui.event.RouteEvent
import app.ui.event.ShowAlertEvent
import app.ui.event.ShowMessageEvent
import java.lang.reflect.Method
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import navigation.NavigationEvent

abstract class BaseViewModel() : ViewModel() {

    private val events = createEventFlow<ShowMessageEvent>()
    val eventFlow = DelegatingEventFlow(events)

    /**
     * Created with no replay and no buffer, so an event emitted while nothing collects is dropped;
     * the other plain MutableSharedFlow channels here behave the same.
     */
    private val navigateBackChannel = MutableSharedFlow<NavigateBackEvent>()
    val navigateBackFlow = navigateBackChannel.asSharedFlow()

    private val navigateChannel = MutableSharedFlow<NavigationEvent>()
    val navigateFlow = navigateChannel.asSharedFlow()

    /**
     * Internal rather than private so the finishAppCoroutine and openWebBrowserCoroutine
     * extensions can emit on these channels.
     */
    internal val finishAppChannel = createEventFlow<FinishAppEvent>()
    val finishAppFlow = DelegatingEventFlow(finishAppChannel)

    private val routeChannel = MutableSharedFlow<RouteEvent>()
    val routeFlow = routeChannel.asSharedFlow()

    private val alertChannel = MutableSharedFlow<ShowAlertEvent>()
    val alertFlow = alertChannel.asSharedFlow()

    private val bottomSheetChannel = MutableSharedFlow<BottomSheetData>()
    val bottomSheetFlow = bottomSheetChannel.asSharedFlow()

    private val uiEventFlow = MutableSharedFlow<IUiEvent>().asSharedFlow()
    val uiStateFlow = MutableSharedFlow<IUiState>().asSharedFlow()

    internal val openBrowserChannel = createEventFlow<String>()
    val openBrowserFlow = DelegatingEventFlow(openBrowserChannel)

    private val errorChannel = MutableSharedFlow<Throwable>()
    val errorFlow = errorChannel.asSharedFlow()

    /**
     * Used by ViewModelExceptionHandler to publish every uncaught coroutine failure on errorFlow.
     */
    internal suspend fun emitError(throwable: Throwable) = errorChannel.emit(throwable)

    /**
     * Must be assigned before string, format or their aliases run; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var textFormatter: TextFormatter

    fun string(@StringRes resId: Int): String {
        return textFormatter.getString(resId)
    }

    fun format(@StringRes resId: Int, vararg args: Any): String =
        textFormatter.format(resId, *args)

    private val launchedJobs = mutableMapOf<String, Job>()

    // Starts the block under the given tag, cancelling the job previously started under it
    fun CoroutineScope.launch(tag: String, block: suspend CoroutineScope.() -> Unit) {
        // Cancelling before storing keeps one live job per tag: calling launch("search") twice
        // cancels the first search job and keeps the second.
        launchedJobs[tag]?.cancel()
        launchedJobs[tag] = launch(block = block)
    }

    fun navigate(event: NavigationEvent) {
        viewModelScope.launch { navigateChannel.emit(event) }
    }

    fun navigateBack() {
        viewModelScope.launch { navigateBackChannel.emit(NavigateBackEvent()) }
    }

    internal val exceptionHandlers = mutableMapOf<KClass<*>, Method>()

    private val exceptionHandler = ViewModelExceptionHandler(this)

    /**
     * Scans this::class.java.methods, which include inherited public methods, and registers each
     * ExceptionHandlerMethod under its throwable type; when two methods name the same type, the
     * one visited last wins.
     */
    init {
        val publicMethods = this::class.java.methods
        publicMethods.forEach { publicMethod ->
            publicMethod.annotations.forEach { annotation ->
                if (annotation is ExceptionHandlerMethod) {
                    listOf(annotation.throwable).forEach { exceptionType ->
                        exceptionHandlers[exceptionType] = publicMethod
                    }
                }
            }
        }
    }

    /**
     * Called by ViewModelExceptionHandler after any matching handlers, for every uncaught failure;
     * subclasses override it to react.
     */
    open fun onUnhandledError(throwable: Throwable) {
        // do nothing
    }

    override fun onCleared() {
        // viewModelScope shares the lifecycle scope's Job, so this cancels every coroutine
        // launched through it or its aliases.
        viewModelScope.cancel()
    }

    /**
     * Built anew on each read by adding exceptionHandler to the lifecycle scope's context, so
     * failures in coroutines launched here reach ViewModelExceptionHandler.
     */
    val viewModelScope: CoroutineScope
        get() = lifecycleViewModelScope + exceptionHandler

    /**
     * Values are written in their string form, so mapOf("id" to 5, "tab" to null) gives
     * "?id=5&tab=null"; an empty map gives an empty string.
     */
    private fun getQueryString(query: Map<String, Any?>): String {
        return if (query.isEmpty()) "" else buildString {
            append("?")
            append(query.entries.joinToString("&") { (key, value) ->
                "$key=$value"
            })
        }
    }

    /**
     * route("detail", mapOf("id" to 5)) emits a RouteEvent for "detail?id=5" on routeFlow.
     */
    fun route(route: String, query: Map<String, Any?> = emptyMap()) {
        val queryString = getQueryString(query)
        val It = route + queryString
        viewModelScope.launch { routeChannel.emit(RouteEvent(route = It)) }
    }

    /**
     * The actions travel inside the ShowAlertEvent; the collecting screen decides when to run
     * them.
     */
    fun showAlertDialog(
        title: String? = null,
        message: String? = null,
        positiveButtonText: String? = null,
        positiveAction: (() -> Unit)? = null,
        positiveButtonTheme: ShowAlertEvent.ButtonTheme = ShowAlertEvent.ButtonTheme.Primary,
        negativeButtonText: String? = null,
        negativeAction: (() -> Unit)? = null,
        cancelable: Boolean = true
    ) {
        viewModelScope.launch {
            alertChannel.emit(
                ShowAlertEvent(
                    title = title,
                    message = message,
                    positiveButtonText = positiveButtonText,
                    positiveButtonClick = positiveAction,
                    positiveButtonTheme = positiveButtonTheme,
                    negativeButtonText = negativeButtonText,
                    negativeButtonClick = negativeAction,
                    isCancelable = cancelable
                )
            )
        }
    }

    fun showMessage(message: String) {
        val event = ShowMessageEvent(message)
        events.tryEmit(event)
    }

    fun showBottomSheet(data: BottomSheetData) {
        viewModelScope.launch { bottomSheetChannel.emit(data) }
    }

    // The names the view models call the members above by.
    fun getString(@StringRes id: Int): String = string(id)

    fun getString2(@StringRes resId: Int): String = string(resId)

    fun getFormattedString(@StringRes id: Int, vararg args: Any): String = format(id, *args)

    fun getStringProvider(): TextFormatter = textFormatter

    val safeScope: CoroutineScope get() = viewModelScope

    val scope: CoroutineScope get() = viewModelScope

    val exceptionHandlingScope: CoroutineScope get() = viewModelScope

    fun viewModelScope(): CoroutineScope = viewModelScope

    /**
     * Goes through the tagged launch, so these tags share launchedJobs with direct calls and a
     * repeated tag cancels the earlier job.
     */
    fun launchOnViewModelScope(scope: CoroutineScope, tag: String, block: suspend CoroutineScope.() -> Unit) =
        scope.launch(tag, block)

    /**
     * These three overloads all emit a RouteEvent through route, not a NavigationEvent on
     * navigateFlow.
     */
    fun navigate(route: String, query: Map<String, Any?>) = route(route, query)

    fun navigateWithParam(route: String, query: Map<String, Any?>) = route(route, query)

    fun navigateInTo(route: String, query: Map<String, Any?>) = route(route, query)

    /** A route that carries its query already, e.g. "galvaVik?klassId=1"; null goes nowhere. */
    fun routeWithoutQuery(route: String?) {
        // Passes an empty query, so the string is emitted unchanged.
        route?.let { route(it) }
    }

    /** Opens the url in the device's browser. */
    fun navigateOut(url: String) {
        viewModelScope.launch { openWebBrowserCoroutine(url) }
    }

    fun openWebUrl(url: String) = navigateOut(url)

    fun showDialog(
        title: String? = null,
        message: String? = null,
        positiveButtonText: String? = null,
        positiveAction: (() -> Unit)? = null,
        positiveButtonTheme: ShowAlertEvent.ButtonTheme = ShowAlertEvent.ButtonTheme.Primary,
        negativeButtonText: String? = null,
        negativeAction: (() -> Unit)? = null,
        cancelable: Boolean = true
    ) = showAlertDialog(
        title, message, positiveButtonText, positiveAction, positiveButtonTheme, negativeButtonText, negativeAction,
        cancelable
    )

    /**
     * Maps content to message and leaves the rest at showAlertDialog's defaults: primary theme, no
     * negative button, cancelable.
     */
    fun showAlertDialog(
        title: String?,
        content: String?,
        positiveText: String?,
        onResponse: (() -> Unit)?,
    ) = showAlertDialog(title = title, message = content, positiveButtonText = positiveText, positiveAction = onResponse)
}
