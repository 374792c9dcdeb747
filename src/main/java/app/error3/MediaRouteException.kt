/*
 * AppException subtype that always carries one fixed message string.
 */
package app.error3

class MediaRouteException() : AppException("isMediaRoutedOn")
