/*
 * Restarts the current account's unfinished video lesson downloads in three transaction steps.
 * Each step reloads the unfinished DownloadedVideoLesson entries; startTransaction removes them,
 * isDownloadComplete reports whether any exist while DownloadMasterService is not running, and
 * finishTransaction re-saves and restarts them.
 */
package app.download.lesson

import android.app.ActivityManager
import android.content.Context.ACTIVITY_SERVICE
import app.download.DownloadStarter
import app.download.usecase.DownloadTransaction
import app.download4.DownloadedVideoLesson
import account.data.AccountRepository
import catalog.CatalogRepository
import com.melroren.qube.player.download.master.DownloadMasterService
import kotlinx.coroutines.flow.first

class DownloadRestartService(
	private val accountRepository: AccountRepository,
	private val downloadedLessonRepository: CatalogRepository,
	private val contextProvider: DownloadStarter
) : DownloadTransaction {
	override suspend fun startTransaction() {
		// Without a current account the step ends here and the repository is left unchanged.
		val account = accountRepository.getCurrentAccount() ?: return
		val lessons = getDownloadingLesson(account.key)
		val lessonIds = lessons.map { it.ticketLessonId }
		downloadedLessonRepository.removeItems(lessonIds)
	}

	override suspend fun isDownloadComplete(): Boolean {
		val activityManager = contextProvider.context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
		// Integer.MAX_VALUE asks for all running services, so no list limit hides
		// DownloadMasterService.
		val runningService = activityManager.getRunningServices(Integer.MAX_VALUE)
		// Nothing to report while the download service is already running
		for (service in runningService) {
			if (DownloadMasterService::class.java.name == service.service.className) {
				return false
			}
		}
		val account = accountRepository.getCurrentAccount() ?: return false
		val lessons = getDownloadingLesson(account.key)
		return lessons.isNotEmpty()
	}

	override suspend fun finishTransaction() {
		val account = accountRepository.getCurrentAccount() ?: return
		val downloadLessons = getDownloadingLesson(key = account.key)
		val lessonIds = downloadLessons.map { it.ticketLessonId }
		downloadedLessonRepository.removeItems(lessonIds)
		// Entries are removed first, then each lesson is saved again and handed to startDownload
		// in list order.
		downloadLessons.forEach {
			downloadedLessonRepository.saveProgress(account.key, it)
			contextProvider.startDownload(it)
		}
	}

	private suspend fun getDownloadingLesson(key: String): List<DownloadedVideoLesson> {
		// first() reads only the flow's current emission; later changes are not observed.
		val downloadCourses = downloadedLessonRepository.findCourse(key).first()
		return downloadCourses
			.filterIsInstance<DownloadedVideoLesson>()
			.filter { it.isCompleted.not() }
	}
}
