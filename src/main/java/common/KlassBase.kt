/*
 * An AppException subclass built from an integer code.
 */
package common

import app.error4.AppException

class KlassBase(code: Int) : AppException()
