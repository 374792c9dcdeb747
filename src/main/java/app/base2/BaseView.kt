/*
 * Sealed AppException base, so its subclasses such as DefaultView must share this package and
 * module.
 */
package app.base2

import app.error4.AppException

sealed class BaseView : AppException()
