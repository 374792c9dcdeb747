/*
 * Declares a class constructed from a title string.
 */
package util

class KlassTitle(title: String)
