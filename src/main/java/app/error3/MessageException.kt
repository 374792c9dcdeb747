/*
 * AppException subtype carrying whatever message the caller passes in.
 */
package app.error3

class MessageException(message: String) : AppException(message)
