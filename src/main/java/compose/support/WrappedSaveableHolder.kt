/*
 * Acts as both a saveable state registry and a state holder. Registry calls go to a delegate built
 * from the restored values, whose canBeSaved defers to the parent registry and accepts everything
 * when there is none. Holder calls go to the holder kept in wrappedHolder. A value leaves
 * pendingValues while its provider is composed and rejoins it on disposal, and performSave clears
 * the wrapped holder's state for every pending value before saving.
 */
package compose.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry

class WrappedSaveableHolder(
    saveHolder: SaveableStateRegistry?,
    initialValues: Map<String, List<Any?>>
) : SaveableStateRegistry, SaveableStateHolder {

    private val delegate: SaveableStateRegistry =
        SaveableStateRegistry(initialValues) { value ->
            saveHolder?.canBeSaved(value) != false
        }

    private val wrappedHolder = mutableStateOf<Any?>(null)
    private val pendingValues = mutableSetOf<Any>()

    override fun canBeSaved(value: Any): Boolean = delegate.canBeSaved(value)

    override fun performSave(): Map<String, List<Any?>> {
        (wrappedHolder.value as SaveableStateHolder?)?.let { holder ->
            pendingValues.forEach { value ->
                holder.removeState(value)
            }
        }
        return delegate.performSave()
    }

    override fun consumeRestored(key: String): Any? = delegate.consumeRestored(key)

    override fun removeState(value: Any) {
        // wrappedHolder must hold a holder by now, or requireNotNull throws
        // IllegalArgumentException with "null wrappedHolder".
        requireNotNull(wrappedHolder.value as SaveableStateHolder?) {
            "null wrappedHolder"
        }.removeState(value)
    }

    override fun registerProvider(key: String, valueProvider: () -> Any?): SaveableStateRegistry.Entry =
        delegate.registerProvider(key, valueProvider)

    @Composable
    override fun SaveableStateProvider(value: Any, content: @Composable () -> Unit) {
        requireNotNull(wrappedHolder.value as SaveableStateHolder?) {
            "null wrappedHolder"
        }.SaveableStateProvider(value, content)

        // The effect is keyed on value, so a new value disposes the old entry, putting it back
        // into pendingValues, and takes the new one out.
        DisposableEffect(value) {
            pendingValues.remove(value)
            onDispose { pendingValues.add(value) }
        }
    }
}
