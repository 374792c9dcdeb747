/*
 * AppException subtype whose message is always one fixed text.
 */
package app.error3

class CaptureAppRunException() : AppException("StarPlayer isCaptureAppRun")
