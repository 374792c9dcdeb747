package account.management

import data.source.LessonSource

/** The tenant stored under this tenant key. */
internal suspend operator fun LessonSource.invoke(tenantKey: String) = observeById(tenantKey)
