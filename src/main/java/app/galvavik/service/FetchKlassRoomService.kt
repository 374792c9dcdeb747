package app.galvavik.service

import api.error.ApiException
import app.error2.DefaultError
import app.callback2.SuspendingStringCallback
import app.klass.model.DownloadSettingKey
import app.klass.model.KlassTabType as KlassRoomFeature
import app.klass.model.KlassRoomTicket
import app.klass.model.OnlineKlassRoom
import app.galsano.CourseTicketDetail
import app.lecture.LectureDataSource
import app.network.api.CodeVerifier
import app.network.api.ContentUploader
import app.remote3.RemoteRecordSource
import app.remote3.TextProvider
import app.service.ApiGateway
import app.sync.SyncTaskRunner
import app.ticket.action.NoOpAction
import app.ticket.action.TicketAction
import account.data.AccountRepository
import chapter.data.SyncGateway
import feedback.remote.SubmissionRemoteSource
import welletra.LocalCourseTicket
import welletra.LocalKlassTicket
import welletra.LocalPackageTicket
import remote.TicketSource
import tenant.logic.GetCurrentTenantLogic
import app.symbol.Symbol
import java.net.UnknownHostException

/**
 * Opens a klass room from a klass ticket key, stores the related local tickets, and turns failures
 * into ticket actions.
 */
class FetchKlassRoomService(
    private val klassRoomRepository: ContentUploader,
    private val klassRoomTicketRepository: CodeVerifier,
    private val klassTicketStatusUpdatePort: RemoteRecordSource,
    private val accountRepository: AccountRepository,
    private val packageRepository: TicketSource,
    private val chapterRepository: SyncGateway,
    private val configurationRepository: SyncTaskRunner,
    private val featureRepository: GetCurrentTenantLogic,
    symbol: Symbol,
    private val packageKeyTicketKeyOrderingRepository: LectureDataSource,
    private val ticketStoreRepository: ApiGateway,
    private val ticketTokenProvider: TextProvider,
    private val courseTicketDetailRepository: SuspendingStringCallback,
    ): SubmissionRemoteSource {

    override suspend fun submit(
        klassId: Long,
        klassTicketKey: String,
        retry: Boolean,
    ): OnlineKlassRoom {
        try {
            val ticket = klassRoomTicketRepository.verifyCode(klassTicketKey)
            // Only on a first attempt: an available ticket throws ViewTicket and an inactive one
            // throws ChangeTicketStatus. With retry set, both checks are skipped.
            if (!retry && ticket.available) throw TicketAction.ViewTicket(klassTicketKey)
            if (!retry && !ticket.active) throw TicketAction.ChangeTicketStatus(ticket.status)

            val klassTicketToken = klassTicketStatusUpdatePort.fetchRecord(klassId, klassTicketKey)
            val klassRoom = klassRoomRepository.upload(klassId, klassTicketKey, klassTicketToken)
            // The token goes to the provider only after the upload returns, so a failed upload
            // never reaches it.
            ticketTokenProvider.handleRequest(klassTicketToken)
            // Runs before saving, because the local klass ticket stores this key.
            val courseTicketKey = fetchLocalCourseTicketByKlassTicketKey(klassTicketKey)
            saveTicketStore(klassRoom, ticket, courseTicketKey)
            setKlassRoomFeature(klassRoom)
            setKlassRoomConfiguration(klassRoom)

            return klassRoom
        } catch (e: ApiException) {
            // Each known API error code maps to its own action. Any other code gives
            // DismissTickets, and the API error is kept as the cause. This also covers API errors
            // from the local saving steps below.
            when(e.code) {
                "inventory.ticket-token.redundant-access" -> throw NoOpAction().initCause(e)
                "inventory.klass_ticket.not_found" -> throw TicketAction.ClearTickets().initCause(e)
                "inventory.klass_ticket.invalid" -> throw TicketAction.ReloadTickets().initCause(e)
                "inventory.klass_ticket.expired" -> throw TicketAction.RefreshTickets().initCause(e)
                "inventory.klass_ticket.end_of_term" -> throw TicketAction.CloseTicket().initCause(e)
                "inventory.klass.not_prepared" -> throw TicketAction.LoadTickets().initCause(e)
                "inventory.klass_ticket.refund" -> throw TicketAction.SelectAllTickets().initCause(e)
                else -> throw TicketAction.DismissTickets().initCause(e)
            }
        } catch (e: TicketAction) {
            // Rethrown as is, so the actions thrown above are not turned into DismissTickets by
            // the catch-all below.
            throw e
        } catch (e: UnknownHostException) {
            // Reaches the caller unwrapped instead of as DismissTickets.
            throw e
        } catch (e: Exception) {
            throw TicketAction.DismissTickets().initCause(e)
        }
    }

suspend fun fetchLocalCourseTicketByKlassTicketKey(klassTicketKey: String): String? {
    val account_ = accountRepository.getCurrentAccount()
    // Having no current account is an error, not an empty result.
    val account = account_ ?: throw DefaultError()
    val detaillist: Pair<CourseTicketDetail, List<String>> = try {
        courseTicketDetailRepository.handle(klassTicketKey)
    } catch (e: ApiException) {
        when (e.code) {
            "inventory.course_ticket.not_found" -> return null
            else -> throw e
        }
    }
    val courseTicketDetail = detaillist.first
    val ideaKeyList = detaillist.second
    val ideasList: ArrayList<String> = ArrayList(ideaKeyList)
    val localCourseTicket = LocalCourseTicket(
        key = courseTicketDetail.courseTicketKey,
        title = courseTicketDetail.title,
        coverImage = courseTicketDetail.coverImage,
        ideaTicketKeys = ideasList,
        status = courseTicketDetail.status,
        startedAt = courseTicketDetail.coursePeriod.start,
        endedAt = courseTicketDetail.coursePeriod.end,
        accountKey = account.key,
    )
    ticketStoreRepository.sendNotification(localCourseTicket)
    return courseTicketDetail.courseTicketKey
}

    suspend fun saveTicketStore(
        klassRoom: OnlineKlassRoom,
        ticket: KlassRoomTicket,
        courseTicketKey: String?,
    ) {
        val account_ = accountRepository.getCurrentAccount()
        val account = account_ ?: throw DefaultError()

        // Package tickets are stored only when the klass room has a package key.
        klassRoom.packageKey?.let { packageKey ->
            val packageInfo = packageRepository.fetchByKey(packageKey)

            val localPackageTicket = LocalPackageTicket(
                key = packageInfo.key,
                title = packageInfo.title,
                coverImage = packageInfo.coverImage,
                accountKey = account.key
            )

            ticketStoreRepository.sendNotification(localPackageTicket)

            // Keeps the package's klass ticket order for this package key.
            val ticketKeys = packageInfo.klassTickets.map { it.ticketKey }
            packageKeyTicketKeyOrderingRepository.update(ticketKeys, packageKey)
        }



        val localKlassTicket = LocalKlassTicket(
            key = klassRoom.klassTicketKey,
            klassId = klassRoom.klassId,
            title = klassRoom.klassTitle,
            coverImage = klassRoom.klassCoverImage,
            status = ticket.status,
            statusLabel = ticket.statusLabel,
            courseTicketKey = courseTicketKey,
            packageKey = klassRoom.packageKey,
            accountKey = account.key,
            isPass = false
        )

        ticketStoreRepository.sendNotification(localKlassTicket)
    }

    suspend fun setKlassRoomFeature(klassRoom: OnlineKlassRoom) {
        val tenant = featureRepository.getCurrentTenant()

        // Curriculum is always added. QnA and Notice are added only when the tenant enables them.
        klassRoom.readChapters.add(KlassRoomFeature.Curriculum)

        if (tenant.feature.qnA) klassRoom.readChapters.add(KlassRoomFeature.QnA)

        if (tenant.feature.notice) klassRoom.readChapters.add(KlassRoomFeature.Notice)
    }

    /**
     * Uploads the chapters, then copies the global settings onto this klass room.
     */
    suspend  fun setKlassRoomConfiguration(klassRoom: OnlineKlassRoom) {
        val globalConfiguration = configurationRepository.runTask()

        chapterRepository.upload(klassRoom.chapters)

        klassRoom.setConfig(DownloadSettingKey.DefaultSpeed, globalConfiguration.defaultSpeed)
        klassRoom.setConfig(DownloadSettingKey.EnableBackgroundPlay, globalConfiguration.enableBackgroundPlay)
        klassRoom.setConfig(DownloadSettingKey.EnablePictureInPicture, globalConfiguration.enablePictureInPicture)
        klassRoom.setConfig(DownloadSettingKey.EnableVideoPlayableOnlyWifi, globalConfiguration.videoPlayableOnlyWifi)
        klassRoom.setConfig(DownloadSettingKey.EnableVideoDownloadableOnlyWifi, globalConfiguration.videoDownloadableOnlyWifi)
        klassRoom.setConfig(DownloadSettingKey.EnableUsingCellularDataAlert, globalConfiguration.enableCellularUsingAlert)
    }
}
