/*
 * An AppException subtype built with no arguments and no members.
 */
package app.error7

import app.error4.AppException

class UnknownError : AppException()
