package app.account2

import analytics.AnalyticsLogger
import app.compat2.BundleBuilder
import lesson2.LessonType
import tracking.Analytics

/**
 * Each method sends one bundle with a fixed event name. The bundle keys and event names are the
 * values actually logged, so renaming any of them changes what reports receive.
 */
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
        Analytics.instance().a(
            BundleBuilder.build(
                "klass_id" to klassId,
                "klass_title" to klassTitle,
                "lesson_key" to lessonKey,
                "lesson_title" to lessonTitle,
                "lesson_type" to lessonType.name,
                "attachment_id" to attachmentId,
                "attachment_title" to attachmentTitle,
            ),
            "attachment_download_start",
        )
    }

    override fun setUserProperty(
        oldTenantId: String?,
        newTenantId: String,
    ) {
        Analytics.instance().a(
            BundleBuilder.build(
                "old_tenant_id" to oldTenantId,
                "new_tenant_id" to newTenantId,
            ),
            "account_change",
        )
    }

    override fun setUserId(tenantId: String) {
        Analytics.instance().a(
            BundleBuilder.build(
                "tenant_id" to tenantId,
            ),
            "login",
        )
    }

    override fun logScreenView(
        klassId: String,
        klassTitle: String,
        lessonKey: String,
        lessonTitle: String,
        lessonType: LessonType,
    ) {
        Analytics.instance().a(
            BundleBuilder.build(
                "klass_id" to klassId,
                "klass_title" to klassTitle,
                "lesson_key" to lessonKey,
                "lesson_title" to lessonTitle,
                "lesson_type" to lessonType.name,
            ),
            "lesson_download_start",
        )
    }

    /**
     * Despite the method name, this logs a "logout" event carrying only the tenant id.
     */
    override fun logError(tenantId: String) {
        Analytics.instance().a(
            BundleBuilder.build(
                "tenant_id" to tenantId,
            ),
            "logout",
        )
    }

    /**
     * The nullable resolution and reason strings are passed on as they are. The time values are
     * sent as raw floats.
     */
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
        Analytics.instance().a(
            BundleBuilder.build(
                "resolution_label" to resolution,
                "buffering_time" to bufferedTime,
                "current_position" to currentTime,
                "buffering_reason" to bufferingLocation,
                "klass_id" to klassId,
                "klass_title" to klassTitle,
                "lesson_key" to lessonKey,
                "lesson_title" to lessonTitle,
            ),
            "video_buffering",
        )
    }
}
