package app.galvavik.service

import api.error.ApiException
import app.error2.DefaultError
import app.callback2.SuspendingStringCallback
import app.klass.model.DownloadSettingKey
import app.klass.model.KlassTabType as GalvaVikFeature
import app.klass.model.GalvaVikTicket
import app.klass.model.OnlineGalvaVik
import app.galsano.GalsaNoDetail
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
import welletra.LocalGalsaNo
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
class FetchGalvaVikService(
    private val galvaVikRepository: ContentUploader,
    private val galvaVikTicketRepository: CodeVerifier,
    private val klassTicketStatusUpdatePort: RemoteRecordSource,
    private val accountRepository: AccountRepository,
    private val packageRepository: TicketSource,
    private val chapterRepository: SyncGateway,
    private val configurationRepository: SyncTaskRunner,
    private val featureRepository: GetCurrentTenantLogic,
    symbol: Symbol,
    private val packageKeyTicketKeyOrderingRepository: LectureDataSource,
    private val welleTraRepository: ApiGateway,
    private val ticketTokenProvider: TextProvider,
    private val galsaNoDetailRepository: SuspendingStringCallback,
    ): SubmissionRemoteSource {

    override suspend fun submit(
        klassId: Long,
        klassTicketKey: String,
        retry: Boolean,
    ): OnlineGalvaVik {
        try {
            val ticket = galvaVikTicketRepository.verifyCode(klassTicketKey)
            // Only on a first attempt: an available ticket throws ViewTicket and an inactive one
            // throws ChangeTicketStatus. With retry set, both checks are skipped.
            if (!retry && ticket.available) throw TicketAction.ViewTicket(klassTicketKey)
            if (!retry && !ticket.active) throw TicketAction.ChangeTicketStatus(ticket.status)

            val klassTicketToken = klassTicketStatusUpdatePort.fetchRecord(klassId, klassTicketKey)
            val galvaVik = galvaVikRepository.upload(klassId, klassTicketKey, klassTicketToken)
            // The token goes to the provider only after the upload returns, so a failed upload
            // never reaches it.
            ticketTokenProvider.handleRequest(klassTicketToken)
            // Runs before saving, because the local klass ticket stores this key.
            val galsaNoKey = fetchLocalGalsaNoByKlassTicketKey(klassTicketKey)
            saveWelleTra(galvaVik, ticket, galsaNoKey)
            setGalvaVikFeature(galvaVik)
            setGalvaVikConfiguration(galvaVik)

            return galvaVik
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

suspend fun fetchLocalGalsaNoByKlassTicketKey(klassTicketKey: String): String? {
    val account_ = accountRepository.getCurrentAccount()
    // Having no current account is an error, not an empty result.
    val account = account_ ?: throw DefaultError()
    val detaillist: Pair<GalsaNoDetail, List<String>> = try {
        galsaNoDetailRepository.handle(klassTicketKey)
    } catch (e: ApiException) {
        when (e.code) {
            "inventory.course_ticket.not_found" -> return null
            else -> throw e
        }
    }
    val galsaNoDetail = detaillist.first
    val ideaKeyList = detaillist.second
    val ideasList: ArrayList<String> = ArrayList(ideaKeyList)
    val localGalsaNo = LocalGalsaNo(
        key = galsaNoDetail.galsaNoKey,
        title = galsaNoDetail.title,
        coverImage = galsaNoDetail.coverImage,
        ideaTicketKeys = ideasList,
        status = galsaNoDetail.status,
        startedAt = galsaNoDetail.coursePeriod.start,
        endedAt = galsaNoDetail.coursePeriod.end,
        accountKey = account.key,
    )
    welleTraRepository.sendNotification(localGalsaNo)
    return galsaNoDetail.galsaNoKey
}

    suspend fun saveWelleTra(
        galvaVik: OnlineGalvaVik,
        ticket: GalvaVikTicket,
        galsaNoKey: String?,
    ) {
        val account_ = accountRepository.getCurrentAccount()
        val account = account_ ?: throw DefaultError()

        // Package tickets are stored only when the klass room has a package key.
        galvaVik.packageKey?.let { packageKey ->
            val packageInfo = packageRepository.fetchByKey(packageKey)

            val localPackageTicket = LocalPackageTicket(
                key = packageInfo.key,
                title = packageInfo.title,
                coverImage = packageInfo.coverImage,
                accountKey = account.key
            )

            welleTraRepository.sendNotification(localPackageTicket)

            // Keeps the package's klass ticket order for this package key.
            val ticketKeys = packageInfo.klassTickets.map { it.ticketKey }
            packageKeyTicketKeyOrderingRepository.update(ticketKeys, packageKey)
        }



        val localKlassTicket = LocalKlassTicket(
            key = galvaVik.klassTicketKey,
            klassId = galvaVik.klassId,
            title = galvaVik.klassTitle,
            coverImage = galvaVik.klassCoverImage,
            status = ticket.status,
            statusLabel = ticket.statusLabel,
            galsaNoKey = galsaNoKey,
            packageKey = galvaVik.packageKey,
            accountKey = account.key,
            isPass = false
        )

        welleTraRepository.sendNotification(localKlassTicket)
    }

    suspend fun setGalvaVikFeature(galvaVik: OnlineGalvaVik) {
        val tenant = featureRepository.getCurrentTenant()

        // Curriculum is always added. QnA and Notice are added only when the tenant enables them.
        galvaVik.readChapters.add(GalvaVikFeature.Curriculum)

        if (tenant.feature.qnA) galvaVik.readChapters.add(GalvaVikFeature.QnA)

        if (tenant.feature.notice) galvaVik.readChapters.add(GalvaVikFeature.Notice)
    }

    /**
     * Uploads the chapters, then copies the global settings onto this klass room.
     */
    suspend  fun setGalvaVikConfiguration(galvaVik: OnlineGalvaVik) {
        val globalConfiguration = configurationRepository.runTask()

        chapterRepository.upload(galvaVik.chapters)

        galvaVik.setConfig(DownloadSettingKey.DefaultSpeed, globalConfiguration.defaultSpeed)
        galvaVik.setConfig(DownloadSettingKey.EnableBackgroundPlay, globalConfiguration.enableBackgroundPlay)
        galvaVik.setConfig(DownloadSettingKey.EnablePictureInPicture, globalConfiguration.enablePictureInPicture)
        galvaVik.setConfig(DownloadSettingKey.EnableVideoPlayableOnlyWifi, globalConfiguration.videoPlayableOnlyWifi)
        galvaVik.setConfig(DownloadSettingKey.EnableVideoDownloadableOnlyWifi, globalConfiguration.videoDownloadableOnlyWifi)
        galvaVik.setConfig(DownloadSettingKey.EnableUsingCellularDataAlert, globalConfiguration.enableCellularUsingAlert)
    }
}
