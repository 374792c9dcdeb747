package app.login.email

import app.datasource.EventSaver
import app.datasource.EventUpserter
import auth.tenant.TenantPreview

/** Logs in to the tenant with this e-mail and password. */
internal suspend fun EventSaver.save(email: String, password: String, tenant: TenantPreview) = save(email, password, tenant)

/** Asks the tenant to mail a password reset link to this e-mail. */
internal suspend fun EventUpserter.upsert(email: String, tenant: TenantPreview) = upsert(email, tenant)
