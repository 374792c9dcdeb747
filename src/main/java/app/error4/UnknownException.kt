/*
 * Plain exception without message or cause, outside the AppException hierarchy.
 */
package app.error4

class UnknownException : Exception()
