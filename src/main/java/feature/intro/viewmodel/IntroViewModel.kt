/*
 * Drives the intro screen: on creation it runs three loads in parallel, for the tenant logo, the
 * urgent announcements and the initialization result, and each load writes its own
 * MutableStateFlow. uiState folds these, the two completion flags and dialogState into one
 * AnnouncementState. An Error dialog overrides everything, Idle lasts until the logo load ends,
 * and Initializing lasts until every load has a value. After that comes the first announcement or
 * Initialized. Click and dialog callbacks emit MainEvent values on mainEvents rather than changing
 * uiState.
 */
package feature.intro.viewmodel

import announcement.UrgentAnnouncement
import fault.FaultEvent as AnnouncementException
import announcement.ui.AnnouncementState
import announcement.ui.TenantLogo
import announcement.ui.UrgentAnnouncementUiModel
import app.board.data.ItemRepository
import app.content2.ContentFetcher
import app.datasource.FlagSetter
import app.events.DelegatingEventFlow
import app.events.MainEvent
import app.events.MutableEventFlow
import app.ui.BaseViewModel
import app.ui.ExceptionHandlerMethod
import com.melroren.qube.R
import data.source.LatestLoader
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import navigation.event.NavigationEvent
import tenant2.TenantException

class IntroViewModel(
    private val tenantId: String?,
    private val appInitializeUseCase: ContentFetcher,
    internal val urgentAnnouncementUseCase: ItemRepository,
    private val getCurrentTenantUseCase: LatestLoader,
    internal val logoutUseCase: FlagSetter
) : BaseViewModel() {

    /**
     * Result of appInitializeUseCase.fetch, handed to Initialized as initializationResult; while
     * it is null uiState stays at Initializing. The logo itself lives in tenantInfo.
     */
    private val tenantLogo = MutableStateFlow<NavigationEvent?>(null)
    /**
     * null means not yet loaded and holds uiState at Initializing; an empty list means loaded with
     * nothing to show, which both error handlers also set.
     */
    internal val urgentAnnouncements = MutableStateFlow<List<UrgentAnnouncement>?>(null)
    private val isAppInitialized = MutableStateFlow(false) // 초기화 완료 여부 추적

    /**
     * emit suspends, so every sender below launches in safeScope; mainEventFlow wraps this same
     * flow for observers.
     */
    val mainEvents: MutableEventFlow<MainEvent> = MutableEventFlow()
    val mainEventFlow: DelegatingEventFlow<MainEvent> = DelegatingEventFlow(mainEvents)

    /**
     * Turns true once the logo load ends, on success or failure; until then uiState is Idle even
     * if the other loads are done.
     */
    private val isTenantLogoFetched = MutableStateFlow(false)
    /**
     * Logo URLs of the current tenant, or null if loading failed; copied into every state except
     * Idle.
     */
    private val tenantInfo = MutableStateFlow<TenantLogo?>(null)
    internal val dialogState = MutableStateFlow<AnnouncementState>(
        AnnouncementState.Idle
    )

    /**
     * The six-flow combine uses the array overload, so the casts below read values by argument
     * position and must stay in the same order. Eagerly starts collecting in safeScope at once, so
     * uiState.value is current even with no collector.
     */
    val uiState: StateFlow<AnnouncementState> = combine(
        dialogState, tenantLogo, urgentAnnouncements, isAppInitialized, isTenantLogoFetched, tenantInfo
    ) { value: Array<Any?> ->

        val dialogState = value[0] as AnnouncementState
        val tenantLogo = value[1] as NavigationEvent?
        val urgentAnnouncements = value[2] as List<UrgentAnnouncement>?
        val isAppInitialized = value[3] as Boolean
        val isTenantLogoFetched = value[4] as Boolean
        val tenantInfo = value[5] as TenantLogo?

        (dialogState as? AnnouncementState.Error)?.let { state ->
            AnnouncementState.Error(
                tenantLogo = tenantInfo,
                title = state.title,
                message = state.message,
                positiveButtonLabel = state.positiveButtonLabel,
                positiveButtonOnClick = state.positiveButtonOnClick,
                negativeButtonLabel = state.negativeButtonLabel,
                negativeButtonOnClick = state.negativeButtonOnClick
            )
        } ?: if (!isTenantLogoFetched) {
            // Example: announcements and initialization both done while the logo load still runs
            // gives Idle, because this check comes first.
            AnnouncementState.Idle
        } else if (!isAppInitialized) {
            // These three branches all yield Initializing, so uiState waits until the parallel
            // loads finish and both loaded values are non-null.
            AnnouncementState.Initializing(tenantLogo = tenantInfo)
        } else if (urgentAnnouncements == null) {
            AnnouncementState.Initializing(tenantLogo = tenantInfo)
        } else if (tenantLogo == null) {
            AnnouncementState.Initializing(tenantLogo = tenantInfo)
        } else if (urgentAnnouncements.isNotEmpty()) {
            // Only the first announcement is shown, e.g. [a, b] shows a; clicking emits
            // OpenUrgentAnnouncement with its key.
            val urgentAnnouncement: UrgentAnnouncement = urgentAnnouncements.first()
            AnnouncementState.ShowingAnnouncement(
                tenantLogo = tenantInfo,
                announcement = UrgentAnnouncementUiModel(
                    id = urgentAnnouncement.key,
                    title = urgentAnnouncement.title,
                    message = urgentAnnouncement.message,
                    onClick = ::onClickUrgentAnnouncement
                ),
                onClick = ::onClickUrgentAnnouncement
            )

        } else {
            // Example: both flags true, announcements empty and a non-null fetch result gives
            // Initialized carrying that result.
            AnnouncementState.Initialized(
                tenantLogo = tenantInfo,
                initializationResult = tenantLogo
            )
        }
    }.stateIn(safeScope, SharingStarted.Eagerly, AnnouncementState.Idle)

    init {
        safeScope.launch {
            isAppInitialized.value = false // 초기값은 false

            // 3개의 작업을 병렬로 실행하고 모든 작업이 완료될 때까지 기다림
            coroutineScope {
                // fetchTenantLogo catches its own exceptions, so it cannot cancel its siblings.
                launch { fetchTenantLogo() }
                launch {
                    // Catching here keeps an announcement failure from cancelling the other two
                    // loads, since a failed child cancels the whole coroutineScope.
                    try {
                        fetchVisibleUrgentAnnouncement()
                    } catch (e: AnnouncementException) {
                        urgentAnnouncementLoadErrorHandler(e)
                    }
                }
                // No catch here: if the fetch throws, coroutineScope cancels the other loads and
                // rethrows, so isAppInitialized is never set to true.
                launch { fetchInitializationResult() }
            }

            isAppInitialized.value = true
        }
    }

    // 초기화 결과를 가져오는 메서드
    internal suspend fun fetchInitializationResult() {
        // Stored as returned; a null result keeps uiState at Initializing.
        tenantLogo.value = appInitializeUseCase.fetch(tenantId)
    }

    internal suspend fun fetchTenantLogo() {
        try {
            // Any exception while loading leaves the logo null instead of failing the init block.
            val tenant = getCurrentTenantUseCase.load()
            tenantInfo.value = TenantLogo(
                tenant.darkLogoUrl,
                tenant.logoUrl
            )
        } catch (e: Exception) {
            tenantInfo.value = null
        }

        isTenantLogoFetched.value = true
    }

    // 긴급 공지사항을 가져오는 메서드
    internal suspend fun fetchVisibleUrgentAnnouncement() {
        // The list is stored unchanged; only a non-null value lets uiState move past Initializing.
        val emptyResult = urgentAnnouncementUseCase.getComments()
        urgentAnnouncements.value = emptyResult
    }

    internal fun finishAPP() {
        safeScope.launch {
            mainEvents.emit(MainEvent.FinishApp)
        }
    }

    private fun navigateUpdatePage() {
        safeScope.launch {
            mainEvents.emit(MainEvent.NavigateUpdatePage)
        }
    }

    /**
     * Logout finishes before RestartApp is emitted because both run in sequence in one coroutine;
     * if logout throws, no restart event is sent.
     */
    private fun logoutAndRestartApp() {
        safeScope.launch {
            logoutUseCase.logout()
            mainEvents.emit(MainEvent.RestartApp)
        }
    }

    /** The splash logo has finished fading in. */
    val splashAnimationFinished = MutableStateFlow(false)

    fun onSplashAnimationFinished() {
        splashAnimationFinished.value = true
    }

    /**
     * id is the key of the UrgentAnnouncement placed in the UI model.
     */
    private fun onClickUrgentAnnouncement(id: String) {
        safeScope.launch {
            mainEvents.emit(MainEvent.OpenUrgentAnnouncement(id))
        }
    }

    /**
     * Each branch builds an Error without passing tenantLogo; uiState fills it from tenantInfo
     * when it rebuilds the dialog.
     */
    @ExceptionHandlerMethod(throwable = TenantException::class)
    fun appInitializeErrorHandler(throwable: TenantException) {
        val actualThrowable = throwable

        when (actualThrowable) {
            is TenantException.NoTenantException -> {
                // No tenant: asks for an update, with navigateUpdatePage on the positive button
                // and finishAPP on the negative one.
                dialogState.value = AnnouncementState.Error(
                    title = getString(
                        id = R.string.dialog_required_update_title
                    ),
                    message = getString(
                        id = R.string.dialog_required_update_message
                    ),
                    positiveButtonLabel = getString(
                        id = R.string.button_update
                    ),
                    positiveButtonOnClick = ::navigateUpdatePage,
                    negativeButtonLabel = getString(
                        id = R.string.button_close
                    ),
                    negativeButtonOnClick = ::finishAPP
                )
            }

            is TenantException.TenantMismatchException -> {
                val tenantName = (actualThrowable as TenantException.TenantMismatchException).tenantName
                dialogState.value = AnnouncementState.Error(
                    title = getString(id = R.string.dialog_tenant_archive_title),
                    message = getFormattedString(
                        id = R.string.dialog_tenant_archive_message,
                        tenantName
                    ),
                    positiveButtonLabel = getString(id = R.string.button_ok),
                    positiveButtonOnClick = ::logoutAndRestartApp
                )
            }

            is TenantException.TenantDisabledException -> {
                val tenantName = (actualThrowable as TenantException.TenantDisabledException).tenantName
                dialogState.value = AnnouncementState.Error(
                    title = getString(id = R.string.dialog_tenant_drop_out_title),
                    message = getFormattedString(
                        id = R.string.dialog_tenant_drop_out_message,
                        tenantName
                    ),
                    positiveButtonLabel = getString(id = R.string.button_ok),
                    positiveButtonOnClick = ::logoutAndRestartApp
                )
            }

            is TenantException.InvalidTenantException -> {
                // Title and message are literal text here, with the tenant name interpolated, not
                // taken from string resources.
                val tenantName = (actualThrowable as TenantException.InvalidTenantException).tenantName
                dialogState.value = AnnouncementState.Error(
                    title = "큐브플레이어 지원이 종료됐어요",
                    message = "${tenantName}에서 더이상 큐브플레이어를 지원하지 않아요. 웹 브라우저를 통해 이용해 주세요.",
                    positiveButtonLabel = getString(id = R.string.button_ok),
                    positiveButtonOnClick = ::logoutAndRestartApp
                )
            }

            is TenantException.NetworkFailureException, is TenantException.UnknownFailureException -> {
                dialogState.value = AnnouncementState.Error(
                    title = getString(id = R.string.dialog_initialization_failed_title),
                    message = getString(
                        id = R.string.dialog_initialization_failed_message
                    ),
                    positiveButtonLabel = getString(id = R.string.button_ok),
                    positiveButtonOnClick = ::finishAPP
                )
            }
        }

        // Runs after every branch, so announcements count as loaded and only the Error decides
        // uiState.
        urgentAnnouncements.value = emptyList()

    }

    @ExceptionHandlerMethod(throwable = AnnouncementException::class)
    fun urgentAnnouncementLoadErrorHandler(throwable: AnnouncementException) {
        // Also called directly from the init block's catch; an empty list lets uiState proceed as
        // if there were no announcements.
        urgentAnnouncements.value = emptyList()
    }

}
