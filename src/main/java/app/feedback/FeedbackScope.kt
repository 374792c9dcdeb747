package app.feedback

import app.offline.DatabaseDumper
import io.sentry.IScope
import io.sentry.ScopeCallback

/** Adds the Account and Tenant tables to the scope of the feedback event. */
object FeedbackScope : ScopeCallback {
    override fun run(scope: IScope) {
        val db = DatabaseDumper.writableDbLazy.value
        // Account is written before Tenant, and a failure on the first stops the second.
        scope.setExtra("account", DatabaseDumper.tableToJson(db, "Account"))
        scope.setExtra("tenant", DatabaseDumper.tableToJson(db, "Tenant"))
    }
}
