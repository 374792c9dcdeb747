/*
 * Marks a view-model method as the handler for one throwable type.
 */
package app.ui

import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ExceptionHandlerMethod(
    val throwable: KClass<out Throwable>
)
