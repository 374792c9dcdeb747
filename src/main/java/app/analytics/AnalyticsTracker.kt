/*
 * Holds one lazily created Firebase Analytics instance for the app, and logs lesson starts to it
 * while tagging Sentry with the same lesson details. The instance is built on first access from
 * the application context, so that context must be set before any member here is used.
 */
package app.analytics

import app.compat2.BundleCompat
import uf.AppContext

import com.google.firebase.analytics.FirebaseAnalytics

import io.sentry.Sentry

import lesson2.LessonType

object AnalyticsTracker {

    val analyticsLazy = lazy {
        FirebaseAnalytics.getInstance(AppContext._applicationContext)
    }

    @JvmStatic
    val analytics: FirebaseAnalytics by analyticsLazy

    val instance: FirebaseAnalytics
        get() = analytics

    @JvmName("currentAnalytics")
    fun getAnalytics(): FirebaseAnalytics = analytics

    fun logLessonStart(
        klassId: String,
        klassTitle: String,
        lessonKey: String,
        lessonTitle: String,
        lessonType: LessonType,
        pagePath: String?,
    ) {
        // Only the event carries the page path; the Sentry tags below leave it out, and they stay
        // on the scope for later events until overwritten.
        analytics.logEvent("lesson_start", BundleCompat.toBundle(arrayOf(
            "klass_id" to klassId,
            "klass_title" to klassTitle,
            "lesson_key" to lessonKey,
            "lesson_title" to lessonTitle,
            "lesson_type" to lessonType.name,
            "page_path" to pagePath,
        )))
        Sentry.setTag("KlassId", klassId)
        Sentry.setTag("KlassTitle", klassTitle)
        Sentry.setTag("LessonKey", lessonKey)
        Sentry.setTag("LessonTitle", lessonTitle)
        Sentry.setTag("LessonType", lessonType.name)
    }
}
