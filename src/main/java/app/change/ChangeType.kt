/*
 * Four singleton change kinds: create, modify, positive and negative.
 */
package app.change

sealed class ChangeType {
    data object Create : ChangeType()

    data object Modify : ChangeType()

    data object Positive : ChangeType()

    data object Negative : ChangeType()
}
