/*
 * Context helpers: two walk the ContextWrapper baseContext chain to find an Activity or a
 * LifecycleOwner, and one turns milliseconds into a clock-style string.
 */
package app.license

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * Throws IllegalStateException when the chain ends at a non-wrapper context without passing an
 * Activity.
 */
internal fun Context.findActivity(): Activity {
    var ctx = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    throw IllegalStateException("no activity")
}

/**
 * 지정된 밀리초(milliseconds)를 콘솔 형식의 시간 문자열로 변환합니다.
 *
 * @return "H:MM:SS" (1시간 이상) 또는 "M:SS" (1시간 미만) 형식의 문자열
 */
internal fun formatDuration(millis: Long): String {
    // Each unit comes from integer division, so for 3,725,000 ms you get h=1, m=2 and s=5, giving
    // "1:02:05".
    val h = millis / (1000 * 60 * 60)
    val m = (millis / (1000 * 60)) % 60
    val s = (millis / 1000) % 60

    val formatType = when {
        h >= 10 -> DurationRange.OVER_10_HOURS
        h >= 1 -> DurationRange.OVER_1_HOUR
        else -> DurationRange.UNDER_1_HOUR
    }

    return when (formatType) {
        DurationRange.OVER_10_HOURS -> "%d:%02d:%02d".format(h, m, s)     // 10:05:00
        DurationRange.OVER_1_HOUR -> "%d:%02d:%02d".format(h, m, s)       // 1:05:00
        DurationRange.UNDER_1_HOUR -> "%d:%02d".format(m, s)     // 5:00
    }

}

/**
 * base Context를 따라가며 처음 찾은 LifecycleOwner를 반환하고, 없으면 null을 반환한다.
 */
internal fun Context?.findLifecycleOwner(): LifecycleOwner? {
    var current = this
    while (current != null && current !is LifecycleOwner) {
        val next = (current as? ContextWrapper)?.baseContext
        // A wrapper whose baseContext is itself would loop forever, so the walk stops there with
        // null.
        current = if (next == current) null else next
    }
    return current as? LifecycleOwner
}
