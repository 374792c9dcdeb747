/*
 * Application exception subtype created without a cause or any extra data.
 */
package fault

import app.error4.AppException

class FaultEvent : AppException()
