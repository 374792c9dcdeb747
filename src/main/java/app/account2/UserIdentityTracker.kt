/*
 * Pushes the signed-in account's identity to Sentry, Firebase Analytics and the custom crash keys,
 * and undoes this on sign-out. store and clear touch the same three sinks with the same key names,
 * so a key added to one method must also be added to the other, or it will outlive the session.
 */
package app.account2

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

import app.logging.CustomKeys
import app.remote.api2.LocalStore
import app.sync.SyncStateStore

import account.model.Account

import io.sentry.Sentry
import io.sentry.protocol.User

class UserIdentityTracker(
    private val context: Context,
    private val deviceRepository: SyncStateStore,
) : LocalStore {

    override fun store(account: Account) {
        val user = User().apply {
            id = account.key
            email = account.email
            others = mapOf(
                "tenant" to account.tenantId,
                "accountKey" to account.key
            )
        }
        Sentry.setUser(user)

        val analytics = FirebaseAnalytics.getInstance(context)
        analytics.setUserId(account.key)
        analytics.setUserProperty(
            "user_email",
            account.email
        )
        analytics.setUserProperty(
            "user_tenant",
            account.tenantId
        )
        val customKeys = CustomKeys.getInstance()
        customKeys.put("user_email", account.email)
        customKeys.put("user_tenant", account.tenantId)
    }

    override fun clear() {
        val user = User().apply {
            // After sign-out Sentry still gets a user, identified by the device label from the
            // sync store instead of the account key, with email and extra fields cleared.
            id = deviceRepository.getLabel()
            email = null
            others = null
        }
        Sentry.setUser(user)

        val analytics = FirebaseAnalytics.getInstance(context)
        analytics.setUserId(null)
        analytics.setUserProperty("user_email", null)
        analytics.setUserProperty("user_tenant", null)
        val customKeys = CustomKeys.getInstance()
        customKeys.keyValues.remove("user_email")
        customKeys.keyValues.remove("user_tenant")
    }
}
