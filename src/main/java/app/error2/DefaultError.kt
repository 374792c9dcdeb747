/*
 * An AppError with no message override, so its kind stays 0.
 */
package app.error2

class DefaultError : AppError()
