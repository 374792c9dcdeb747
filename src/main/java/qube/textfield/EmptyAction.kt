/*
 * Stateless singleton no-op callback; QMultiLineTextField uses it as its default onDone action.
 */
package qube.textfield

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
