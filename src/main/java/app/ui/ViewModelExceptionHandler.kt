/*
 * Coroutine exception handler carried by BaseViewModel.viewModelScope; for an uncaught failure it
 * publishes the throwable on errorFlow, invokes handlers registered for its exact class, then for
 * its direct superclass and interfaces, and finally calls onUnhandledError.
 */
package app.ui

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ViewModelExceptionHandler(private val viewModel: BaseViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, throwable: Throwable) {
        with(viewModel) {
            // handleException cannot suspend, so the emit runs in a new coroutine.
            viewModelScope.launch {
                emitError(throwable)
            }
            val classMethod = exceptionHandlers[throwable::class]
            classMethod?.invoke(this@with, throwable)
            // Only one level up is searched: for FileNotFoundException, a handler registered for
            // IOException runs but one for Exception does not.
            val exceptionHandler = throwable::class
            (listOf(exceptionHandler.java.superclass) + exceptionHandler.java.interfaces)
                .mapNotNull { it?.kotlin }
                .mapNotNull { exceptionHandlers[it] }
                .forEach {
                    it.invoke(this@with, throwable)
                }
            onUnhandledError(throwable)
        }
    }
}
