/*
 * Concrete BaseView with no state of its own, usable wherever an AppException is expected.
 */
package app.base2

class DefaultView : BaseView()
