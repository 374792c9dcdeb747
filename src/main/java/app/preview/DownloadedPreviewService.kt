/*
 * Builds a live list of ProductBundle previews for the current account from three streams: stored
 * tickets, downloaded lessons, and per-package ticket key orderings. Every time any stream emits,
 * the whole list is rebuilt. Package bundles come first, then course bundles, then standalone
 * klass bundles. Klass tickets are kept only when at least one of their lessons is downloaded.
 * Lessons inside each ticket follow the chapter item keys fetched from the sync gateway, and the
 * flow is wrapped in PreviewFilterFlow and then PreviewSortFlow before being returned.
 */
package app.preview

import account.data.AccountRepository
import app.content.ContentHolder
import app.lecture.LectureDataSource
import app.service.ApiGateway
import catalog.CatalogRepository
import chapter.data.SyncGateway
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.runBlocking
import welletra.LocalCourseTicket
import welletra.LocalKlassTicket
import welletra.LocalPackageTicket
import welletra.ProductBundle

/**
 * Tickets come from ApiGateway, downloaded lessons from CatalogRepository, and
 * package-to-ticket-key orderings from LectureDataSource, all keyed by the current account's key.
 */
class DownloadedPreviewService(
    private val accountRepository: AccountRepository,
    private val chapterRepository: SyncGateway,
    private val packageKeyTicketKeyOrderingRepository: LectureDataSource,
    private val ticketStoreRepository: ApiGateway,
    private val downloadedLessonRepository: CatalogRepository
) : ContentHolder {

    override fun getRepository(): PreviewSortFlow {
            // runBlocking holds the calling thread until the account lookup returns; a null
            // account throws before any flow is created.
            val mainAccount = runBlocking {
                accountRepository.getCurrentAccount()
            } ?: throw Exception("main account not found")

            // combine emits only after all three flows have produced a value, then reruns the
            // lambda with the latest value of each on every later emission.
            val mergedFlow = combine(
                ticketStoreRepository.findItem(mainAccount.key),
                downloadedLessonRepository.findCourse(mainAccount.key),
                packageKeyTicketKeyOrderingRepository.observe(mainAccount.key)
            ) { ticketList, lessonList, packageKeyTicketKeys ->
                val validTicketKeys =
                    lessonList.mapTo(mutableSetOf()) { it.ticketKey }

                // Only klass tickets that have at least one downloaded lesson
                val klassTicketList = ticketList
                    .filterIsInstance<LocalKlassTicket>()
                    .filter { it.klassTicketKey in validTicketKeys }

                // Course and package tickets are not filtered by downloads, so a course whose
                // klass tickets have no downloaded lessons still yields a bundle with empty lists.
                val courseTicketList = ticketList
                    .filterIsInstance<LocalCourseTicket>()

                val packageTicketList = ticketList
                    .filterIsInstance<LocalPackageTicket>()

                // Bundles are appended in loop order, so this list is grouped as packages,
                // courses, then standalone tickets.
                val bundleList = mutableListOf<ProductBundle>()

                // Package bundles, keeping the stored ticket key ordering of each package
                packageKeyTicketKeys.forEach { (packageKey, ticketKeys) ->
                    val currPackageTicket =
                        packageTicketList.firstOrNull { it.packageKey == packageKey }
                            ?: return@forEach

                    // Each stored key maps to its downloaded klass ticket or to null; nulls are
                    // dropped when the bundle is built, so keys [A, B, C] with only A and C
                    // downloaded give [A, C].
                    val currKlassTicketList =
                        ticketKeys.map { ticketKey ->
                            klassTicketList
                                .firstOrNull { it.klassTicketKey == ticketKey }
                        }

                    // Lessons of each ticket are ordered by the ticket's chapter item keys
                    val resultLessonList =
                        lessonList.filter { it.ticketKey in ticketKeys }
                            .groupBy { it.ticketKey }
                            .flatMap { entry ->
                                val ticketKey = entry.key

                                // fetch runs synchronously inside the combine lambda for every
                                // ticket group, so it repeats on each emission; groupBy keeps
                                // first-appearance order from lessonList, not the order of
                                // ticketKeys.
                                val itemKeys =
                                    chapterRepository.fetch(ticketKey)

                                // indexOf gives -1 for a lesson key missing from itemKeys, so such
                                // lessons sort first; with item keys [L2, L1], lessons L1, L9, L2
                                // become L9, L2, L1.
                                entry.value.sortedBy {
                                    itemKeys.indexOf(it.lessonKey)
                                }
                            }

                    val bundle = ProductBundle(
                        currPackageTicket,
                        currKlassTicketList.filterNotNull(),
                        resultLessonList
                    )

                    bundleList.add(bundle)
                }

                // Course bundles made of the klass tickets belonging to each course
                courseTicketList.forEach { currCourseTicket ->
                    val currKlassTicketList =
                        klassTicketList
                            .filter { it.courseTicketKey == currCourseTicket.courseTicketKey }

                    // Only the keys are needed to pick lessons; the ticket objects themselves go
                    // into the bundle unchanged.
                    val currTicketKeys =
                        currKlassTicketList.map { it.klassTicketKey }

                    val resultLessonList =
                        lessonList.filter { it.ticketKey in currTicketKeys }
                            .groupBy { it.ticketKey }
                            .flatMap { entry ->
                                val ticketKey = entry.key

                                val itemKeys =
                                    chapterRepository.fetch(ticketKey)

                                entry.value.sortedBy {
                                    itemKeys.indexOf(it.lessonKey)
                                }
                            }

                    val bundle = ProductBundle(
                        currCourseTicket,
                        currKlassTicketList,
                        resultLessonList
                    )

                    bundleList.add(bundle)
                }

                // Standalone klass tickets, outside any package or course
                klassTicketList.forEach { currKtChapterTicket ->
                    if (currKtChapterTicket.packageKey == null &&
                        currKtChapterTicket.courseTicketKey == null
                    ) {
                        // Reached only for tickets with neither a package key nor a course ticket
                        // key, so lessons need no grouping and are filtered and sorted directly.
                        val itemKeys =
                            chapterRepository.fetch(currKtChapterTicket.klassTicketKey)

                        val resultLessonList =
                            lessonList
                                .filter { it.ticketKey == currKtChapterTicket.klassTicketKey }
                                .sortedBy { itemKeys.indexOf(it.lessonKey) }

                        // Two-argument form carries one klass ticket and its lessons, with no
                        // separate ticket list.
                        val bundle = ProductBundle(
                            currKtChapterTicket,
                            resultLessonList
                        )

                        bundleList.add(bundle)
                    }
                }

                // The lambda's last expression becomes each value emitted by mergedFlow.
                bundleList
            }

            // PreviewFilterFlow wraps mergedFlow directly and PreviewSortFlow wraps that, so
            // callers receive the outermost wrapper.
            return PreviewSortFlow(PreviewFilterFlow(mergedFlow))
        }
}
