package app.notification

import com.melroren.qube.R

/** Who a push comes from: the service itself, or the learner's organisation; labelRes names its channel. */
enum class MessageSource(val labelRes: Int) {
    SERVICE(R.string.notification_channel_service),
    TENANT(R.string.notification_channel_tenant),
}
