/*
 * Both methods read the class store first and then the package store, each through its repository
 * cast to LectureStore: getChapters uses getShowAll and getDownloadedChapters uses getAll. Any
 * failure there, including a failed cast, is rethrown as TicketLoadException caused by the
 * original, so a class failure stops before packages load.
 */
package ticket.service

import app.klass.usecase.ChapterSource
import app.lecture.LectureStore
import app.ticket5.Ticket
import data.bundle.PackageStore
import data.klass.Symbol
import ticket.exception.TicketLoadException

/**
 * 클래스 목록과 패키지 목록을 합쳐 최근 사용일 기준 내림차순으로 정렬한다.
 */
class GetCombineKlassAndPackageService(
  private val klassRepository: Symbol,
  private val packageRepository: PackageStore
) : ChapterSource {
  override suspend fun getChapters(): List<Ticket> {
    val klasses = try {
      (klassRepository.repository as LectureStore).getShowAll()
    } catch (e: Exception) {
      throw TicketLoadException().initCause(e)
    }
    val packages = try {
      (packageRepository.repository as LectureStore).getShowAll()
    } catch (e: Exception) {
      throw TicketLoadException().initCause(e)
    }
    // sortedWith is stable, so tickets with equal dates keep packages ahead of classes.
    return (packages + klasses).sortedWith(KlassDateComparator())
  }

  override suspend fun getDownloadedChapters(): List<Ticket> {
    val klasses = try {
      (klassRepository.repository as LectureStore).getAll()
    } catch (e: Exception) {
      throw TicketLoadException().initCause(e)
    }
    val packages = try {
      (packageRepository.repository as LectureStore).getAll()
    } catch (e: Exception) {
      throw TicketLoadException().initCause(e)
    }
    return (packages + klasses).sortedWith(KlassDateComparator())
  }
}
