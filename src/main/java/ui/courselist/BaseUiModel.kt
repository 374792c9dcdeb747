/*
 * Root type giving each list model a string key.
 */
package ui.courselist

abstract class BaseUiModel(open val key: String)
