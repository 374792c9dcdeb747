/*
 * Reads and writes per-account package ordering records through two DAOs. Reads wrap the DAO's
 * list flow in a PackageMapFlow. Writes run SaveAllOrderingCoroutine on the injected dispatcher.
 */
package packages

import app.data.dao.ProfileDao
import app.data.dao.ProgressDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.lecture.LectureDataSource

/**
 * The DAOs are internal because SaveAllOrderingCoroutine reads accountDB and packageDetailDao
 * directly.
 */
class PackageKeyOrderingRepositoryImpl(
    internal val packageDetailDao: ProfileDao,
    internal val accountDB: ProgressDao,
    internal val scope: CoroutineDispatcher,
) : LectureDataSource {

    override fun observe(
        accountKey: String
    ): PackageMapFlow {
        return packageDetailDao.observeByKey(accountKey).run {
             PackageMapFlow(this)
        }
    }

    /**
     * Suspends until the upsert finishes, so a missing main account reaches the caller as the
     * thrown Exception.
     */
    override suspend fun update(packageKeys: List<String>, ticketKey: String) {
        withContext(scope) {
            SaveAllOrderingCoroutine(
                repository = this@PackageKeyOrderingRepositoryImpl,
                ticketKey = ticketKey,
                packageKeys = packageKeys
            ).invoke()
        }
    }
}
