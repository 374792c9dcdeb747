/*
 * Declares an open, subclassable root exception type built on AppException.
 */
package app.compat

import app.error4.AppException

open class CompatRoot: AppException()
