/*
 * Another single no-argument callback object whose invoke has an empty body.
 */
package ui.courselist

object NoOpCallback : () -> Unit {
    override fun invoke() {}
}
