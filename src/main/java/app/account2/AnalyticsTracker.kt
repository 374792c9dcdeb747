/*
 * Implements AnalyticsLogger by turning each call into one Firebase Analytics event. The event
 * name is fixed per method, and the parameters are the call's arguments packed into a Bundle. No
 * state is kept between calls, and every method reaches Firebase through the analytics property
 * below. The event a method sends is set by the string literal in its body, not by the method's
 * name: for example, setUserId sends "login" and logError sends "logout".
 */
package app.account2

import analytics.AnalyticsLogger
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import lesson2.LessonType
import uf.AppContext

/**
 * This is a getter, not a stored value, so each access calls getInstance with the application
 * context held by AppContext and nothing is cached in this file.
 */
private val analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(AppContext._applicationContext)

internal class AnalyticsTracker: AnalyticsLogger {
    override fun logEvent(
        klassId: String,
        klassTitle: String,
        lessonKey: String,
        lessonTitle: String,
        lessonType: LessonType,
        attachmentId: String,
        attachmentTitle: String,
    ) {
        // The lesson type is sent as its name string, while the other six arguments go in
        // unchanged under snake_case keys.
        analytics.logEvent(
            "attachment_download_start",
            bundleOf(
                "klass_id" to klassId,
                "klass_title" to klassTitle,
                "lesson_key" to lessonKey,
                "lesson_title" to lessonTitle,
                "lesson_type" to lessonType.name,
                "attachment_id" to attachmentId,
                "attachment_title" to attachmentTitle,
            ),
        )
    }

    override fun setUserProperty(
        oldTenantId: String?,
        newTenantId: String,
    ) {
        // oldTenantId is nullable, and bundleOf then stores a null under old_tenant_id instead of
        // leaving the key out.
        analytics.logEvent(
            "account_change",
            bundleOf(
                "old_tenant_id" to oldTenantId,
                "new_tenant_id" to newTenantId,
            ),
        )
    }

    override fun setUserId(tenantId: String) {
        analytics.logEvent(
            "login",
            bundleOf(
                "tenant_id" to tenantId,
            ),
        )
    }

    override fun logScreenView(
        klassId: String,
        klassTitle: String,
        lessonKey: String,
        lessonTitle: String,
        lessonType: LessonType,
    ) {
        // It carries the same parameters as the attachment event, minus the two attachment fields.
        analytics.logEvent(
            "lesson_download_start",
            bundleOf(
                "klass_id" to klassId,
                "klass_title" to klassTitle,
                "lesson_key" to lessonKey,
                "lesson_title" to lessonTitle,
                "lesson_type" to lessonType.name,
            ),
        )
    }

    override fun logError(tenantId: String) {
        analytics.logEvent(
            "logout",
            bundleOf(
                "tenant_id" to tenantId,
            ),
        )
    }

    override fun logLocation(
        resolution: String?,
        bufferedTime: Float,
        currentTime: Float,
        bufferingLocation: String?,
        klassId: String,
        klassTitle: String,
        lessonKey: String,
        lessonTitle: String,
    ) {
        // bufferedTime and currentTime are stored as Float values rather than strings, and a null
        // resolution or bufferingLocation becomes a null entry under its key.
        analytics.logEvent(
            "video_buffering",
            bundleOf(
                "resolution_label" to resolution,
                "buffering_time" to bufferedTime,
                "current_position" to currentTime,
                "buffering_reason" to bufferingLocation,
                "klass_id" to klassId,
                "klass_title" to klassTitle,
                "lesson_key" to lessonKey,
                "lesson_title" to lessonTitle,
            ),
        )
    }
}
