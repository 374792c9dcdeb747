/*
 * An AppException subclass using the no-argument superclass constructor, adding nothing.
 */
package app.stub

import app.error4.AppException

class EmptyBinding : AppException()
