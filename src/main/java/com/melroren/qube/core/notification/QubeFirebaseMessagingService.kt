/*
 * Handles incoming push messages. The data map is copied into a payload, a notification channel is
 * chosen by whether a tenant id is present, and the message type is checked against the download
 * policy. When that check returns true the push is dropped after a breadcrumb; otherwise the
 * notification is posted and a receive event is logged to analytics.
 */
package com.melroren.qube.core.notification

import androidx.core.os.bundleOf
import app.analytics.AnalyticsTracker
import app.config.DownloadItem
import app.download.port.DownloadPolicy
import app.notification.BaseMessagingService
import app.notification.MessageSource
import app.notification.PushNotificationFactory
import app.notification.PushPayload
import com.google.firebase.messaging.RemoteMessage
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import javax.inject.Inject

internal class QubeFirebaseMessagingService : BaseMessagingService() {

  @Inject lateinit var alarmConfigurationUseCase: DownloadPolicy

  override fun onNewToken(token: String) {
    // The token is not registered anywhere.
  }

  override fun onMessageReceived(message: RemoteMessage) {
    // A missing or empty tenantId, such as "", picks SERVICE; any other value, such as "abc",
    // picks TENANT.
    val source = message.data["tenantId"].run {
      if (isNullOrEmpty()) MessageSource.SERVICE else MessageSource.TENANT
    }
    val factory = PushNotificationFactory(
      context = this,
      channelId = getString(source.labelRes),
      payload = PushPayload()
        .apply { putAll(message.data) },
    )
    val payload = factory.payload

    val receivedLog = "onMessageReceived: $payload"
    Sentry.addBreadcrumb(
      Breadcrumb().apply {
        this.message = "[qube-player] $receivedLog"
        level = SentryLevel.INFO
      }
    )

    // A missing type becomes "" and, like any unlisted string, maps to UNDEFINED, so the policy
    // still gets a value.
    val type = when ((payload.getOrDefault("type", null) as String?) ?: "") {
      "ADMIN_QNA" -> DownloadItem.ADMIN_QNA
      "ADMIN_TRANSACTION" -> DownloadItem.ADMIN_TRANSACTION
      "ADMIN_SHIPPING" -> DownloadItem.ADMIN_SHIPPING
      "ADMIN_REVIEW" -> DownloadItem.ADMIN_REVIEW
      else -> DownloadItem.UNDEFINED
    }

    val throttled = alarmConfigurationUseCase.canDownload(type)

    if (throttled) {
      Sentry.addBreadcrumb(
        Breadcrumb().apply {
          this.message = "[qube-player] onMessageReceived: blocked push type"
          level = SentryLevel.INFO
        }
      )
      return
    }

    val notification = factory.notification
    factory.notificationManager.notify(
      factory.notificationId,
      notification
    )

    // Key and title fall back to empty strings, while body, tenant id and account key fall back to
    // null.
    AnalyticsTracker.analytics.logEvent(
      "app_push_receive",
      bundleOf(
        "push_key" to payload.getOrDefault("key", "") as String,
        "push_title" to payload.getOrDefault("title", "") as String,
        "push_body" to payload.getOrDefault("body", null) as String?,
        "push_link" to payload.link,
        "tenant_id" to payload.getOrDefault("tenantId", null) as String?,
        "account_key" to payload.getOrDefault("accountKey", null) as String?,
      ),
    )
  }
}
