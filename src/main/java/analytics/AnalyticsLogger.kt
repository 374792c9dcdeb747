/*
 * Declares the analytics contract: lesson events, screen views, errors and device location are
 * reported with course, lesson and tenant context, alongside setters for the user id and user
 * properties.
 */
package analytics

import lesson2.LessonType

interface AnalyticsLogger {
    fun logEvent(
        eventName: String,
        courseId: String,
        lessonId: String,
        tenant: String,
        lessonType: LessonType,
        outcomeDetail: String,
        outcomeResult: String
    )

    /**
     * Only the property name may be null; the value is always required.
     */
    fun setUserProperty(name: String?, value: String)
    fun setUserId(userId:String)
    fun logScreenView(screenName: String,courseId: String,lessonId: String,courseTitle:String,lessonType:LessonType)

    fun logError(screenName: String)
    /**
     * Latitude and longitude are Floats, and only user id and tenant may be null.
     */
    fun logLocation(
        userId: String?,
        latitude: Float,
        longitude: Float,
        tenant: String?,
        accountId: String,
        role: String,
        appVersion: String,
        deviceInfo: String
    )
}
