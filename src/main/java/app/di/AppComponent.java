package app.di;

import android.content.Context;

import account.AccountLocalRepository;
import account.RemoteAccountRepositoryV2;
import accountdata.AccountLocalRepositoryImpl;
import accountdata.RemoteAccountRepositoryV2Impl;
import app.account.FetchAndSaveAccountLogic;
import app.account.GetAccountLogic;
import app.account.service.ChangeAccountService;
import accountservice.GetCurrentAccountService;
import accountusecase.ChangeAccountUseCase;
import accountusecase.GetCurrentAccountUseCase;
import adapter.AccountRelayAdapter;
import app.account2.AnalyticsTracker;
import app.account2.AuthAdapter;
import app.account2.ConsumeAdapter;
import app.account2.CourseCurriculumAdapter;
import app.account2.GalvaVikEnterAdapter;
import app.account2.LessonAdapter;
import app.account2.ResetPasswordAdapter;
import analytics.AnalyticsPort;
import announcement.SollaLinRepository;
import announcementservice.GetUrgentAnnouncementService;
import announcementusecase.GetSollaLinUseCase;
import answer.AnswerRepository;
import app.data.answer.AnswerRepositoryImpl;
import app.answer.service.CreateAnswerService;
import app.answer.service.DeleteAnswerService;
import app.answer.service.ModifyAnswerService;
import answerusecase.CreateAnswerUseCase;
import answerusecase.DeleteAnswerUseCase;
import answerusecase.ModifyAnswerUseCase;
import appinfo.AppFlagRepository;
import appinfo.DeviceRegistrationRepository;
import ui.DeviceRepository;
import appinfo.SettingsRepository;
import appinfo.StoreRepository;
import appinfo.VersionControlRepository;
import appmodule.SingletonProviders;
import attachment.AttachmentDownloadUseCase;
import attachment.GetKlassRoomNoticeUseCase;
import attachmentservice.AttachmentDownloadService;
import notice.GetPelnoNiaService;
import app.auth.logic.ExecutePostLoginLogic;
import app.auth.logic.IsMainAccountHasValidTokenLogic;
import app.auth.logic.RecoverLoginFailLogic;
import app.auth.service.AdminEmailLoginService;
import app.auth.service.GetLoggableValroNixService;
import app.auth.service.LogoutService;
import app.auth.service.PlayerEmailLoginService;
import authservice.RefreshLoginService;
import app.auth.service.ResetPasswordService;
import authusecase.EmailLoginUseCase;
import authusecase.GetLoggableTenantPreviewUseCase;
import authusecase.LogoutUseCase;
import authusecase.RefreshLoginUseCase;
import authusecase.ResetPasswordUseCase;
import board.BoardCategoryRepository;
import board.BoardItemCommentRepository;
import board.BoardItemFavoriteRepository;
import board.BoardItemRepository;
import board.BoardRepository;
import boardremote.BoardCategoryRepositoryImpl;
import app.board3.BoardItemCommentRepositoryImpl;
import app.board3.BoardItemFavoriteRepositoryImpl;
import app.board3.BoardItemRepositoryImpl;
import app.board3.BoardRepositoryImpl;
import boardservice.GetBoardCategoriesService;
import boardservice.GetBoardItemsService;
import boardservice.GetBoardListService;
import boardservice.GetBoardService;
import boardservice.ToggleBoardItemFavoriteService;
import boardusecase.GetBoardCategoriesUseCase;
import boardusecase.GetBoardItemsUseCase;
import boardusecase.GetBoardListUseCase;
import boardusecase.GetBoardUseCase;
import boardusecase.ToggleBoardItemFavoriteUseCase;
import com.google.android.gms.internal.measurement.n8_2;
import com.google.android.gms.internal.measurement.q2_2;
import com.melroren.qube.data.network.retrofit.api.account.AccountAPI;
import com.melroren.qube.data.network.retrofit.api.account.AccountAuthAPI;
import com.melroren.qube.data.network.retrofit.api.content.ContentAPI;
import com.melroren.qube.data.network.retrofit.api.content.HubContentAPI;
import com.melroren.qube.data.network.retrofit.api.crm.CrmAPI;
import com.melroren.qube.data.network.retrofit.api.file.FileAPI;
import com.melroren.qube.data.network.retrofit.api.hub.SharedAPI;
import com.melroren.qube.data.network.retrofit.api.inventory.InventoryAPI;
import com.melroren.qube.data.network.retrofit.api.setting.SettingAPI;
import com.melroren.qube.data.room.AppDatabase;
import config.AppConfig;
import consume.ConsumePort;
import consumption.LocalConsumptionRepository;
import consumption.RemoteConsumptionRepository;
import consumptiondata.LocalConsumptionRepositoryImpl;
import consumptiondata.RemoteConsumptionRepositoryImpl;
import app.consumption2.DownloadConsumeLogic;
import app.consumption2.PlayConsumptionLogic;
import domain.consumption.service.LessonConsumptionService;
import domain.consumption.service.PlayConsumptionService;
import consumptionusecase.LessonConsumptionUseCase;
import consumptionusecase.PlayConsumptionUseCase;
import course.CourseCurriculumPort;
import course.LessonDownloadPort;
import app.course2.GetAllMyCourseTicketsService;
import app.course2.GetCourseCurriculumService;
import courseservice.GetDownloadedCourseService;
import courseusecase.GetAllMyCourseTicketsUseCase;
import courseusecase.GetCourseCurriculumUseCase;
import courseusecase.GetDownloadedCourseUseCase;
import dao.AccountDao;
import app.data.dao.ConsumptionDao;
import dao.DownloadedChapterDao;
import dao.DownloadedCourseDao;
import dao.DownloadedLessonDao;
import dao.LessonConsumptionDao;
import dao.PlayTrackDao;
import dao.TenantDao;
import dao.TicketDao;
import dao.TokenDao;
import deviceinfo.DeviceInfoSource;
import deviceinfo.DeviceInfoSourceImpl;
import devicelog.DeviceLogSource;
import devicelogdata.DeviceLogSourceImpl;
import app.domain.device.AppPushTokenRegisterLogic;
import download.HttpFileDownloader;
import app.download.usecase.DownloadSessionResolver;
import app.download.usecase.DownloadTransaction;
import downloadcoreimpl.DownloadSessionResolverImpl;
import downloadcoreimpl.DownloadTransactionImpl;
import mitenia.MiteNiaRepository;
import app.data.download.MiteNiaRepositoryImpl;
import mitenia.logic.DeleteMiteNiaLogic;
import domain.mitenia.service.CheckPlayableMiteNiaService;
import domain.mitenia.service.DeleteMiteNiaService;
import domain.mitenia.service.MiteNiaSyncToRemoteService;
import domain.mitenia.service.PlayPrepareMiteNiaService;
import downloadedlessonusecase.CheckPlayableMiteNiaUseCase;
import downloadedlessonusecase.DeleteMiteNiaUseCase;
import downloadedlessonusecase.MiteNiaSyncToRemoteUseCase;
import downloadedlessonusecase.PlayPrepareMiteNiaUseCase;
import downloadfile.DownloadFileCleaner;
import app.download3.DownloadSignedCookieResolver;
import feedbackservice.FeedbackService;
import feedbackusecase.FeedbackUseCase;
import file.FileLocalRepository;
import file.FileRemoteRepository;
import filedata.FileLocalRepositoryImpl;
import filedata.FileRemoteRepositoryImpl;
import filedownloader.InternalFileDownloader;
import filedownload.SharedFileDownloader;
import app.upload2.ImageUploadService;
import fileusecase.ImageUploadUseCase;
import flavor.AppFlavor;
import gallery.GalleryRepository;
import app.gallery.MediaStoreImageSource;
import galleryrepo.GalleryRepositoryImpl;
import app.gallery.service.GalleryService;
import galleryusecase.GalleryUseCase;
import imagesource.ImageSource;
import initialize.AppInitializeUseCase;
import app.player.initialize.AdminAppInitializeService;
import app.player.initialize.PlayerAppInitializeService;
import app.network.interceptor.BaseUrlInterceptor;
import interceptor.DefaultHeaderInterceptor;
import app.network.interceptor.ErrorInterceptor;
import interceptor.RequestInterceptor;
import interceptor.SentryInterceptor;
import klass.KlassDetailRepository;
import klass.KlassListRepository;
import klass.KlassRepository;
import klassremote.KlassDetailRepositoryImpl;
import klassremote.KlassListRepositoryImpl;
import klassremote.KlassRepositoryImpl;
import galvavik.GalvaVikEnterPort;
import app.galvavik.service.FetchGalvaVikService;
import app.galvavik.service.GalvaVikCompletionService;
import app.galvavik.service.MelvoVoService;
import ui.GalvaVikTicketRepository;
import klassroomusecase.FetchGalvaVikUseCase;
import klassroomusecase.GalvaVikCompletionUseCase;
import klassroomusecase.MelvoVoUseCase;
import klassservice.EnterGalvaVikService;
import klassservice.GetKlassDetailService;
import klassservice.GetKlassListService;
import klassservice.GetKlassService;
import klassusecase.EnterGalvaVikUseCase;
import klassusecase.GetKlassDetailUseCase;
import klassusecase.GetKlassListUseCase;
import klassusecase.GetKlassUseCase;
import lesson.LessonRepository;
import lessonport.LessonPort;
import data.lesson.LessonRepositoryImpl;
import lessonservice.LessonAttachmentDownloadService;
import app.sync.gateway.LessonDetailService;
import app.lesson.download.LessonFlowByChapterService;
import lessonservice.LessonPlaybackTrackerImpl;
import app.lesson.download.LessonSummaryService;
import lessonservice.WifiOnlyVideoGuardImpl;
import lessonusecase.LessonAttachmentDownloadUseCase;
import lessonusecase.LessonDetailUseCase;
import lessonusecase.LessonFlowByChapterUseCase;
import app.lesson.download.LessonPlaybackTracker;
import lessonusecase.LessonSummaryUseCase;
import app.lesson.download.WifiOnlyVideoGuard;
import welletra.repository.WelleTraRepositoryImpl;
import playtrack.PlayTrackRepositoryImpl;
import network.RetrofitFactory;
import notice.BoardAttachmentDownloadService;
import noticedata.NoticeRepository;
import noticeremote.NoticeRepositoryImpl;
import packages.PackageKeyOrderingRepositoryImpl;
import packages.PackageRepositoryImpl;
import packages.PackageRepository;
import packageservice.GetPackageService;
import packageusecase.GetPackageUseCase;
import playtrack.PlayTrackRepository;
import port.AccountRelayPort;
import port.AuthPort;
import port.ResetPasswordPort;
import port.TokenProvider;
import portimpl.LessonDownloadAdapter;
import app.ticket.TokenProviderImpl;
import preference.PreferenceStore;
import preference.PreferenceStoreImpl;
import product.NotificationRepository;
import product.PackageKeyOrderingRepository;
import product.RemoteProductRepository;
import product.TicketProgressRateRepository;
import product.TicketStatusRepository;
import app.repository.remote.RemoteKlassRepositoryImpl;
import app.repository.remote.RemotePackageRepositoryImpl;
import app.repository.remote.TicketProgressRateRepositoryImpl;
import app.repository.remote.TicketStatusRepositoryImpl;
import ticket.service.GetCombineKlassAndPackageService;
import ticket.service.GetRecentKlassService;
import ticket.service.GetTicketProgressRateService;
import productusecase.GetCombineKlassAndPackageUseCase;
import productusecase.GetRecentKlassUseCase;
import productusecase.GetTicketProgressRateUseCase;
import profile.ProfileRepository;
import profileremote.ProfileRepositoryImpl;
import profileservice.UpdateProfileService;
import profileusecase.UpdateProfileUseCase;
import question.QuestionDetailRepository;
import question.QuestionRepository;
import app.question2.QuestionDetailRepositoryImpl;
import app.question2.QuestionRepositoryImpl;
import app.question.service.CreateQuestionService;
import app.question.service.DeleteQuestionService;
import app.question.service.GetQuestionDetailService;
import app.question.service.ModifyQuestionService;
import app.question.service.QuestionQueryService;
import questionusecase.CreateQuestionUseCase;
import questionusecase.DeleteQuestionUseCase;
import questionusecase.GetQuestionDetailUseCase;
import questionusecase.ModifyQuestionUseCase;
import questionusecase.QuestionQueryUseCase;
import repository.DeviceRegistrationRepositoryImpl;
import repository.DeviceRepositoryImpl;
import repository.KlassRoomTicketRepositoryImpl;
import ui.NotificationRepositoryImpl;
import ui.SignRepositoryImpl;
import repository.TicketDetailRepositoryImpl;
import repository.TicketTokenRepositoryImpl;
import ui.SollaLinRepositoryImpl;
import ui.VideoMetaDataRepositoryImpl;
import settingsdata.AppFlagRepositoryImpl;
import settingsdata.SettingsRepositoryImpl;
import settingsservice.GetAppFlagService;
import settingsservice.GetSettingsService;
import settingsusecase.GetAppFlagUseCase;
import settingsusecase.GetSettingsUseCase;
import sign.SignRepository;
import sign.SignStore;
import signstore.SignStoreImpl;
import app.storage.file.FileStorage;
import storageimpl.FileStorageImpl;
import tenant.TenantRepository;
import app.data.tenant.LocalTenantRepository;
import app.data.tenant.RemoteTenantRepository;
import tenant.logic.FetchAndUpdateTenantLogic;
import tenant.logic.GetCurrentTenantLogic;
import valronix.ValroNixRepository;
import app.valronix.ValroNixRepositoryImpl;
import tenantservice.GetCurrentTenantService;
import app.auth.service.GetCurrentTenantWebUrlWithSsoTokenService;
import tenantservice.GetLoggableTenantService;
import tenantusecase.GetCurrentTenantUseCase;
import tenantusecase.GetLoggableTenantUseCase;
import tenantusecase.GetTenantWebUrlUseCase;
import ticket.WelleTraRepository;
import ticketremote.MyGalsaNoRepositoryImpl;
import ticketremote.TicketRepositoryImpl;
import ticketrepo.MyCourseTicketRepository;
import ticketrepo.TicketDetailRepository;
import ticketrepo.TicketRepository;
import ticketrepo.TicketTokenRepository;
import track.TrackRepository;
import trackremote.TrackRepositoryImpl;
import app.track2.GetTrackService;
import trackusecase.GetTrackUseCase;
import versiondata.StoreRepositoryImpl;
import versiondata.VersionControlRepositoryImpl;
import videometa.VideoMetaDataRepository;
import videometaloader.VideoMetaDataLoader;
import videometaservice.GetVideoMetaDataService;
import videometausecase.GetVideoMetaDataUseCase;

import java.util.concurrent.TimeUnit;

/**
 * This is the app-wide binding holder. Each field is created with a numeric id that
 * ProvidingProvider switches on to build the object. Several fields share a declared type:
 * retrofitProvider and hubRetrofitProvider, localTenantRepositoryProvider and
 * remoteTenantRepositoryProvider, and remotePackageRepositoryProvider and
 * remoteKlassRepositoryProvider. Swapping them at a use site still compiles, so the field name is
 * the only guard.
 */
public final class AppComponent extends ViewComponent {
    /**
     * This always refers to this component. It is handed to both builders so that child components
     * read these same fields.
     */
    public final AppComponent self = this;
    /**
     * This is the source of every Context used here: each case that needs one reads appContext.a.
     */
    public final ty.a_2 appContext;
    /**
     * In the code shown, appConfig is used only as the argument to
     * SingletonProviders.provideDispatcher.
     */
    public final AppConfig appConfig;
    public xy.a_2<DeviceInfoSource> deviceInfoSourceProvider;
    public xy.a_2<PreferenceStore> preferenceStoreProvider;
    public xy.a_2<DeviceRepository> deviceRepositoryProvider;
    public xy.a_2<DefaultHeaderInterceptor> defaultHeaderInterceptorProvider;
    public xy.a_2<d30.b_2> httpLoggingInterceptorProvider;
    public xy.a_2<AppDatabase> appDatabaseProvider;
    public xy.a_2<TenantDao> tenantDaoProvider;
    public xy.a_2<AccountDao> accountDaoProvider;
    public xy.a_2<BaseUrlInterceptor> baseUrlInterceptorProvider;
    public xy.a_2<ErrorInterceptor> errorInterceptorProvider;
    public xy.a_2<SentryInterceptor> sentryInterceptorProvider;
    /**
     * Id 3 builds the main Retrofit stack, the one whose interceptor list includes
     * BaseUrlInterceptor. It has the same type as hubRetrofitProvider, so a mix-up between the two
     * still compiles.
     */
    public xy.a_2<n30.b0_2> retrofitProvider;
    public xy.a_2<InventoryAPI> inventoryApiProvider;
    public xy.a_2<TokenDao> tokenDaoProvider;
    /**
     * Id 18 builds the hub Retrofit stack without BaseUrlInterceptor. Only AccountAuthAPI and
     * SharedAPI are created from it.
     */
    public xy.a_2<n30.b0_2> hubRetrofitProvider;
    public xy.a_2<AccountAuthAPI> accountAuthApiProvider;
    public xy.a_2<TokenProvider> tokenProviderProvider;
    public xy.a_2<KlassListRepository> klassListRepositoryProvider;
    public xy.a_2<GetKlassListUseCase> getKlassListUseCaseProvider;
    public xy.a_2<CrmAPI> crmApiProvider;
    public xy.a_2<BoardCategoryRepository> boardCategoryRepositoryProvider;
    public xy.a_2<GetBoardCategoriesUseCase> getBoardCategoriesUseCaseProvider;
    public xy.a_2<GalvaVikEnterPort> galvaVikEnterPortProvider;
    public xy.a_2<EnterGalvaVikUseCase> enterGalvaVikUseCaseProvider;
    public xy.a_2<KlassRepository> klassRepositoryProvider;
    public xy.a_2<AccountLocalRepository> accountLocalRepositoryProvider;
    public xy.a_2<DownloadedChapterDao> downloadedChapterDaoProvider;
    public xy.a_2<DownloadedLessonDao> miteNiaDaoProvider;
    public xy.a_2<LessonConsumptionDao> lessonConsumptionDaoProvider;
    public xy.a_2<DownloadedCourseDao> downloadedCourseDaoProvider;
    public xy.a_2<MiteNiaRepository> miteNiaRepositoryProvider;
    public xy.a_2<GetKlassUseCase> getKlassUseCaseProvider;
    public xy.a_2<FileStorage> fileStorageProvider;
    public xy.a_2<GetCurrentAccountUseCase> getCurrentAccountUseCaseProvider;
    public xy.a_2<BoardRepository> boardRepositoryProvider;
    public xy.a_2<GetBoardUseCase> getBoardUseCaseProvider;
    public xy.a_2<GetBoardListUseCase> getBoardListUseCaseProvider;
    public xy.a_2<BoardItemRepository> boardItemRepositoryProvider;
    public xy.a_2<BoardItemCommentRepository> boardItemCommentRepositoryProvider;
    public xy.a_2<GetBoardItemsUseCase> getBoardItemsUseCaseProvider;
    public xy.a_2<BoardItemFavoriteRepository> boardItemFavoriteRepositoryProvider;
    public xy.a_2<ToggleBoardItemFavoriteUseCase> toggleBoardItemFavoriteUseCaseProvider;
    /**
     * Id 43 builds LocalTenantRepository over TenantDao. It has the same declared type as
     * remoteTenantRepositoryProvider (id 50), which builds RemoteTenantRepository over SharedAPI
     * and SettingAPI.
     */
    public xy.a_2<TenantRepository> localTenantRepositoryProvider;
    public xy.a_2<AttachmentDownloadUseCase> attachmentDownloadUseCaseProvider;
    public xy.a_2<AccountRelayPort> accountRelayPortProvider;
    public xy.a_2<AnalyticsPort> analyticsPortProvider;
    public xy.a_2<TicketDao> ticketDaoProvider;
    public xy.a_2<WelleTraRepository> welleTraRepositoryProvider;
    public xy.a_2<ChangeAccountUseCase> changeAccountUseCaseProvider;
    public xy.a_2<SharedAPI> sharedApiProvider;
    public xy.a_2<SettingAPI> settingApiProvider;
    public xy.a_2<TenantRepository> remoteTenantRepositoryProvider;
    public xy.a_2<AccountAPI> accountApiProvider;
    public xy.a_2<RemoteAccountRepositoryV2> remoteAccountRepositoryV2Provider;
    public xy.a_2<DeviceRegistrationRepository> deviceRegistrationRepositoryProvider;
    public xy.a_2<VersionControlRepository> versionControlRepositoryProvider;
    public xy.a_2<StoreRepository> storeRepositoryProvider;
    public xy.a_2<AppInitializeUseCase> appInitializeUseCaseProvider;
    public xy.a_2<SollaLinRepository> sollaLinRepositoryProvider;
    public xy.a_2<SignStore> signStoreProvider;
    public xy.a_2<GetSollaLinUseCase> getSollaLinUseCaseProvider;
    public xy.a_2<GetCurrentTenantUseCase> getCurrentTenantUseCaseProvider;
    public xy.a_2<RefreshLoginUseCase> refreshLoginUseCaseProvider;
    public xy.a_2<RemoteConsumptionRepository> remoteConsumptionRepositoryProvider;
    public xy.a_2<LessonConsumptionUseCase> lessonConsumptionUseCaseProvider;
    public xy.a_2<r20.u_2> okHttpClientProvider;
    public xy.a_2<HttpFileDownloader> httpFileDownloaderProvider;
    public xy.a_2<LessonDownloadPort> lessonDownloadPortProvider;
    public xy.a_2<GetLoggableTenantUseCase> getLoggableTenantUseCaseProvider;
    public xy.a_2<WifiOnlyVideoGuard> wifiOnlyVideoGuardProvider;
    public xy.a_2<HubContentAPI> hubContentApiProvider;
    public xy.a_2<SignRepository> signRepositoryProvider;
    public xy.a_2<ConsumptionDao> consumptionDaoProvider;
    public xy.a_2<LocalConsumptionRepository> localConsumptionRepositoryProvider;
    public xy.a_2<ConsumePort> consumePortProvider;
    public xy.a_2<PlayConsumptionUseCase> playConsumptionUseCaseProvider;
    public xy.a_2<VideoMetaDataRepository> videoMetaDataRepositoryProvider;
    public xy.a_2<GetVideoMetaDataUseCase> getVideoMetaDataUseCaseProvider;
    public xy.a_2<LessonPlaybackTracker> lessonPlaybackTrackerProvider;
    public xy.a_2<LessonSummaryUseCase> lessonSummaryUseCaseProvider;
    public xy.a_2<LessonAttachmentDownloadUseCase> lessonAttachmentDownloadUseCaseProvider;
    public xy.a_2<TicketTokenRepository> ticketTokenRepositoryProvider;
    public xy.a_2<GalvaVikTicketRepository> galvaVikTicketRepositoryProvider;
    public xy.a_2<DownloadTransaction> downloadTransactionProvider;
    public xy.a_2<DeleteMiteNiaUseCase> deleteMiteNiaUseCaseProvider;
    public xy.a_2<MyCourseTicketRepository> myGalsaNoRepositoryProvider;
    public xy.a_2<GetAllMyCourseTicketsUseCase> getAllMyCourseTicketsUseCaseProvider;
    public xy.a_2<TrackRepository> trackRepositoryProvider;
    public xy.a_2<GetTrackUseCase> getTrackUseCaseProvider;
    public xy.a_2<ContentAPI> contentApiProvider;
    public xy.a_2<QuestionRepository> questionRepositoryProvider;
    public xy.a_2<CreateQuestionUseCase> createQuestionUseCaseProvider;
    public xy.a_2<QuestionQueryUseCase> questionQueryUseCaseProvider;
    public xy.a_2<FileAPI> fileApiProvider;
    public xy.a_2<FileRemoteRepository> fileRemoteRepositoryProvider;
    public xy.a_2<FileLocalRepository> fileLocalRepositoryProvider;
    public xy.a_2<ImageUploadUseCase> imageUploadUseCaseProvider;
    public xy.a_2<ModifyQuestionUseCase> modifyQuestionUseCaseProvider;
    public xy.a_2<QuestionDetailRepository> questionDetailRepositoryProvider;
    public xy.a_2<GetQuestionDetailUseCase> getQuestionDetailUseCaseProvider;
    public xy.a_2<DeleteQuestionUseCase> deleteQuestionUseCaseProvider;
    public xy.a_2<TicketRepository> ticketRepositoryProvider;
    public xy.a_2<TicketDetailRepository> ticketDetailRepositoryProvider;
    public xy.a_2<CourseCurriculumPort> courseCurriculumPortProvider;
    public xy.a_2<PackageRepository> packageRepositoryProvider;
    public xy.a_2<PlayTrackDao> playTrackDaoProvider;
    public xy.a_2<PlayTrackRepository> playTrackRepositoryProvider;
    public xy.a_2<SettingsRepository> settingsRepositoryProvider;
    /**
     * Id 109 builds RemotePackageRepositoryImpl. It has the same type as
     * remoteKlassRepositoryProvider (id 146), which builds RemoteKlassRepositoryImpl.
     */
    public xy.a_2<RemoteProductRepository> remotePackageRepositoryProvider;
    public xy.a_2<PackageKeyOrderingRepository> packageKeyOrderingRepositoryProvider;
    public xy.a_2<GetCourseCurriculumUseCase> getCourseCurriculumUseCaseProvider;
    public xy.a_2<NotificationRepository> notificationRepositoryProvider;
    public xy.a_2<LessonRepository> lessonRepositoryProvider;
    public xy.a_2<LessonFlowByChapterUseCase> lessonFlowByChapterUseCaseProvider;
    public xy.a_2<TicketProgressRateRepository> ticketProgressRateRepositoryProvider;
    public xy.a_2<GetTicketProgressRateUseCase> getTicketProgressRateUseCaseProvider;
    public xy.a_2<BoardAttachmentDownloadService> boardAttachmentDownloadServiceProvider;
    public xy.a_2<GetSettingsUseCase> getSettingsUseCaseProvider;
    public xy.a_2<LessonPort> lessonPortProvider;
    public xy.a_2<MiteNiaSyncToRemoteUseCase> miteNiaSyncToRemoteUseCaseProvider;
    public xy.a_2<GetDownloadedCourseUseCase> getDownloadedCourseUseCaseProvider;
    public xy.a_2<GalvaVikCompletionUseCase> galvaVikCompletionUseCaseProvider;
    public xy.a_2<AnswerRepository> answerRepositoryProvider;
    public xy.a_2<CreateAnswerUseCase> createAnswerUseCaseProvider;
    public xy.a_2<ModifyAnswerUseCase> modifyAnswerUseCaseProvider;
    public xy.a_2<DeleteAnswerUseCase> deleteAnswerUseCaseProvider;
    public xy.a_2<NoticeRepository> noticeRepositoryProvider;
    public xy.a_2<GetKlassRoomNoticeUseCase> getPelnoNiaUseCaseProvider;
    public xy.a_2<GetPackageUseCase> getPackageUseCaseProvider;
    public xy.a_2<KlassDetailRepository> klassDetailRepositoryProvider;
    public xy.a_2<GetKlassDetailUseCase> getKlassDetailUseCaseProvider;
    public xy.a_2<AuthPort> authPortProvider;
    public xy.a_2<LogoutUseCase> logoutUseCaseProvider;
    public xy.a_2<PlayPrepareMiteNiaUseCase> playPrepareMiteNiaUseCaseProvider;
    public xy.a_2<MelvoVoUseCase> melvoVoUseCaseProvider;
    public xy.a_2<FetchGalvaVikUseCase> fetchGalvaVikUseCaseProvider;
    public xy.a_2<CheckPlayableMiteNiaUseCase> checkPlayableMiteNiaUseCaseProvider;
    public xy.a_2<ImageSource> imageSourceProvider;
    public xy.a_2<GalleryRepository> galleryRepositoryProvider;
    public xy.a_2<GalleryUseCase> galleryUseCaseProvider;
    public xy.a_2<GetTenantWebUrlUseCase> getTenantWebUrlUseCaseProvider;
    public xy.a_2<GetRecentKlassUseCase> getRecentKlassUseCaseProvider;
    public xy.a_2<LessonDetailUseCase> lessonDetailUseCaseProvider;
    public xy.a_2<DeviceLogSource> deviceLogSourceProvider;
    public xy.a_2<FeedbackUseCase> feedbackUseCaseProvider;
    public xy.a_2<RemoteProductRepository> remoteKlassRepositoryProvider;
    public xy.a_2<GetCombineKlassAndPackageUseCase> getCombineKlassAndPackageUseCaseProvider;
    public xy.a_2<ValroNixRepository> valroNixRepositoryProvider;
    public xy.a_2<GetLoggableTenantPreviewUseCase> getLoggableValroNixUseCaseProvider;
    public xy.a_2<ResetPasswordPort> resetPasswordPortProvider;
    public xy.a_2<ResetPasswordUseCase> resetPasswordUseCaseProvider;
    public xy.a_2<EmailLoginUseCase> emailLoginUseCaseProvider;
    public xy.a_2<DownloadSessionResolver> downloadSessionResolverProvider;
    public xy.a_2<ProfileRepository> profileRepositoryProvider;
    public xy.a_2<UpdateProfileUseCase> updateProfileUseCaseProvider;
    public xy.a_2<TicketStatusRepository> ticketStatusRepositoryProvider;
    public xy.a_2<AppFlagRepository> appFlagRepositoryProvider;
    public xy.a_2<GetAppFlagUseCase> getAppFlagUseCaseProvider;
    public xy.a_2<DownloadSignedCookieResolver> downloadSignedCookieResolverProvider;
    public xy.a_2<p9.k_2.a_2> dataSourceFactoryProvider;
    public xy.a_2<q9.a_2> cacheProvider;
    public xy.a_2<v8.e_2> downloadManagerProvider;

    /**
     * Only fields are assigned here, and no binding is built by the lines below inside
     * ProvidingProvider itself.
     */
    public AppComponent(ty.a_2 appContext, AppConfig appConfig) {
        this.appContext = appContext;
        this.appConfig = appConfig;
        // ProvidingProvider only records this component and its id, and reads other fields only
        // when its get() runs. Every field a case reads must therefore be assigned by the end of
        // this constructor, before any binding is asked for a value. Each id from 0 through 161 is
        // given to exactly one field below.
        deviceInfoSourceProvider = wy.a_2.a(new ProvidingProvider<>(this, 6));
        preferenceStoreProvider = wy.a_2.a(new ProvidingProvider<>(this, 7));
        deviceRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 5));
        // These numbers match the case ids in ProvidingProvider: 4 builds
        // DefaultHeaderInterceptor, 8 the logging interceptor and 11 the database. Changing a
        // number here without changing its case makes the field hand out a different binding.
        defaultHeaderInterceptorProvider = q2_2.e(this, 4);
        httpLoggingInterceptorProvider = q2_2.e(this, 8);
        appDatabaseProvider = q2_2.e(this, 11);
        tenantDaoProvider = q2_2.e(this, 10);
        accountDaoProvider = q2_2.e(this, 12);
        baseUrlInterceptorProvider = q2_2.e(this, 9);
        errorInterceptorProvider = q2_2.e(this, 13);
        sentryInterceptorProvider = q2_2.e(this, 14);
        retrofitProvider = q2_2.e(this, 3);
        inventoryApiProvider = q2_2.e(this, 2);
        tokenDaoProvider = q2_2.e(this, 16);
        hubRetrofitProvider = q2_2.e(this, 18);
        accountAuthApiProvider = q2_2.e(this, 17);
        tokenProviderProvider = wy.a_2.a(new ProvidingProvider<>(this, 15));
        klassListRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 1));
        getKlassListUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 0));
        crmApiProvider = q2_2.e(this, 21);
        boardCategoryRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 20));
        getBoardCategoriesUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 19));
        galvaVikEnterPortProvider = wy.a_2.a(new ProvidingProvider<>(this, 23));
        enterGalvaVikUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 22));
        klassRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 25));
        accountLocalRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 26));
        downloadedChapterDaoProvider = q2_2.e(this, 28);
        miteNiaDaoProvider = q2_2.e(this, 29);
        lessonConsumptionDaoProvider = q2_2.e(this, 30);
        downloadedCourseDaoProvider = q2_2.e(this, 31);
        miteNiaRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 27));
        getKlassUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 24));
        fileStorageProvider = q2_2.e(this, 32);
        getCurrentAccountUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 33));
        boardRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 35));
        getBoardUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 34));
        getBoardListUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 36));
        boardItemRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 38));
        boardItemCommentRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 39));
        getBoardItemsUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 37));
        boardItemFavoriteRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 41));
        toggleBoardItemFavoriteUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 40));
        localTenantRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 43));
        attachmentDownloadUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 42));
        accountRelayPortProvider = wy.a_2.a(new ProvidingProvider<>(this, 46));
        analyticsPortProvider = wy.a_2.a(new ProvidingProvider<>(this, 47));
        ticketDaoProvider = q2_2.e(this, 49);
        welleTraRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 48));
        changeAccountUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 45));
        sharedApiProvider = q2_2.e(this, 51);
        settingApiProvider = q2_2.e(this, 52);
        remoteTenantRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 50));
        accountApiProvider = q2_2.e(this, 54);
        remoteAccountRepositoryV2Provider = wy.a_2.a(new ProvidingProvider<>(this, 53));
        deviceRegistrationRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 55));
        versionControlRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 56));
        storeRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 57));
        appInitializeUseCaseProvider = q2_2.e(this, 44);
        sollaLinRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 59));
        signStoreProvider = wy.a_2.a(new ProvidingProvider<>(this, 60));
        getSollaLinUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 58));
        getCurrentTenantUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 61));
        refreshLoginUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 62));
        remoteConsumptionRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 64));
        lessonConsumptionUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 63));
        okHttpClientProvider = q2_2.e(this, 67);
        httpFileDownloaderProvider = q2_2.e(this, 66);
        lessonDownloadPortProvider = wy.a_2.a(new ProvidingProvider<>(this, 65));
        getLoggableTenantUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 68));
        wifiOnlyVideoGuardProvider = wy.a_2.a(new ProvidingProvider<>(this, 69));
        hubContentApiProvider = q2_2.e(this, 71);
        signRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 70));
        consumptionDaoProvider = q2_2.e(this, 74);
        localConsumptionRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 73));
        consumePortProvider = wy.a_2.a(new ProvidingProvider<>(this, 75));
        playConsumptionUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 72));
        videoMetaDataRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 77));
        getVideoMetaDataUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 76));
        lessonPlaybackTrackerProvider = wy.a_2.a(new ProvidingProvider<>(this, 78));
        lessonSummaryUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 79));
        lessonAttachmentDownloadUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 80));
        ticketTokenRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 82));
        galvaVikTicketRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 83));
        downloadTransactionProvider = wy.a_2.a(new ProvidingProvider<>(this, 81));
        deleteMiteNiaUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 84));
        myGalsaNoRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 86));
        getAllMyCourseTicketsUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 85));
        trackRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 88));
        getTrackUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 87));
        contentApiProvider = q2_2.e(this, 91);
        questionRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 90));
        createQuestionUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 89));
        questionQueryUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 92));
        fileApiProvider = q2_2.e(this, 95);
        fileRemoteRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 94));
        fileLocalRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 96));
        imageUploadUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 93));
        modifyQuestionUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 97));
        questionDetailRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 99));
        getQuestionDetailUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 98));
        deleteQuestionUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 100));
        ticketRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 102));
        ticketDetailRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 103));
        courseCurriculumPortProvider = wy.a_2.a(new ProvidingProvider<>(this, 104));
        packageRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 105));
        playTrackDaoProvider = q2_2.e(this, 107);
        playTrackRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 106));
        settingsRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 108));
        remotePackageRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 109));
        packageKeyOrderingRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 110));
        getCourseCurriculumUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 101));
        notificationRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 111));
        lessonRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 113));
        lessonFlowByChapterUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 112));
        ticketProgressRateRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 115));
        getTicketProgressRateUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 114));
        boardAttachmentDownloadServiceProvider = q2_2.e(this, 116);
        getSettingsUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 117));
        lessonPortProvider = wy.a_2.a(new ProvidingProvider<>(this, 119));
        miteNiaSyncToRemoteUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 118));
        getDownloadedCourseUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 120));
        galvaVikCompletionUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 121));
        answerRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 123));
        createAnswerUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 122));
        modifyAnswerUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 124));
        deleteAnswerUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 125));
        noticeRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 127));
        getPelnoNiaUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 126));
        getPackageUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 128));
        klassDetailRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 130));
        getKlassDetailUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 129));
        authPortProvider = wy.a_2.a(new ProvidingProvider<>(this, 132));
        logoutUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 131));
        playPrepareMiteNiaUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 133));
        melvoVoUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 134));
        fetchGalvaVikUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 135));
        checkPlayableMiteNiaUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 136));
        imageSourceProvider = wy.a_2.a(new ProvidingProvider<>(this, 139));
        galleryRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 138));
        galleryUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 137));
        getTenantWebUrlUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 140));
        getRecentKlassUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 141));
        lessonDetailUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 142));
        deviceLogSourceProvider = wy.a_2.a(new ProvidingProvider<>(this, 144));
        feedbackUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 143));
        remoteKlassRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 146));
        getCombineKlassAndPackageUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 145));
        valroNixRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 148));
        getLoggableValroNixUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 147));
        resetPasswordPortProvider = wy.a_2.a(new ProvidingProvider<>(this, 150));
        resetPasswordUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 149));
        emailLoginUseCaseProvider = q2_2.e(this, 151);
        downloadSessionResolverProvider = wy.a_2.a(new ProvidingProvider<>(this, 152));
        profileRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 154));
        updateProfileUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 153));
        ticketStatusRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 155));
        appFlagRepositoryProvider = wy.a_2.a(new ProvidingProvider<>(this, 157));
        getAppFlagUseCaseProvider = wy.a_2.a(new ProvidingProvider<>(this, 156));
        downloadSignedCookieResolverProvider = q2_2.e(this, 160);
        dataSourceFactoryProvider = q2_2.e(this, 159);
        cacheProvider = q2_2.e(this, 161);
        downloadManagerProvider = q2_2.e(this, 158);
    }

    /**
     * This builds a new DownloadConsumeLogic on every call from four bindings: account, local
     * ticket, ticket token and consume port. It is not held in a field, and
     * DownloadTransactionImpl (id 81) is the caller shown here.
     */
    public static DownloadConsumeLogic downloadConsumeLogic(AppComponent component) {
        return new DownloadConsumeLogic(component.accountLocalRepositoryProvider.get(), component.welleTraRepositoryProvider.get(),
                component.ticketTokenRepositoryProvider.get(), component.consumePortProvider.get());
    }

    /**
     * Each call returns a new GetCurrentTenantLogic over the account repository and the local
     * tenant repository. Cases 42, 58, 61, 80, 101, 126 and 131 each call it, so none of them
     * share a logic object through this method.
     */
    public static GetCurrentTenantLogic getCurrentTenantLogic(AppComponent component) {
        return new GetCurrentTenantLogic(component.accountLocalRepositoryProvider.get(), component.localTenantRepositoryProvider.get());
    }

    /**
     * A new builder is returned on every call, each wrapping this same component.
     */
    @Override
    public final RetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedComponentBuilder(self);
    }

    /**
     * This has no body. This component hands out its bindings through its fields and the two
     * builders, not through inject().
     */
    @Override
    public final void inject() {}

    /**
     * A new builder is returned on every call, each wrapping this same component.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(self);
    }

    /**
     * Each call builds a new logic and a new DownloadFileCleaner. ChangeAccountService (45),
     * RefreshLoginService (62), DeleteMiteNiaService (84) and the post-login logic in
     * case 151 each get their own.
     */
    public final DeleteMiteNiaLogic deleteMiteNiaLogic() {
        return new DeleteMiteNiaLogic(welleTraRepositoryProvider.get(), downloadFileCleaner());
    }

    /**
     * The context is read again on every call, and a new cleaner is returned each time.
     * DeleteMiteNiaLogic, DownloadSessionResolverImpl (152) and DownloadTransactionImpl
     * (81) each get a separate one.
     */
    public final DownloadFileCleaner downloadFileCleaner() {
        Context context = appContext.a;
        b00.l_2.q(context);
        return new DownloadFileCleaner(context);
    }

    /**
     * This builds the binding named by id from this component's fields and holds no value of its
     * own. Every get() runs the matching case again and constructs new objects, so any sharing of
     * instances between users must come from how each field wraps this provider.
     */
    public static final class ProvidingProvider<T> implements xy.a_2<T> {
        public final AppComponent component;
        public final int id;

        /**
         * The id has to be one of the case ids, 0 to 161. A larger id or a negative one makes
         * get() throw AssertionError.
         */
        public ProvidingProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        /** Creates the bindings with ids from 100 to 199. */
        public final T provideHighIndex() {
            // The component and id are copied into locals, and this method returns from inside
            // each case instead of breaking out.
            AppComponent component = this.component;
            int id = this.id;
            // This covers cases 100 to 161. Each case reads its dependencies through the
            // component's fields at the moment it runs, so those fields must already be assigned.
            switch (id) {
                case 100:
                    {
                        QuestionRepository questionRepository = component.questionRepositoryProvider.get();
                        return (T) new DeleteQuestionService(questionRepository);
                    }
                case 101:
                    {
                        TicketRepository ticketRepository = component.ticketRepositoryProvider.get();
                        TicketDetailRepository ticketDetailRepository = component.ticketDetailRepositoryProvider.get();
                        CourseCurriculumPort courseCurriculumPort = component.courseCurriculumPortProvider.get();
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        PackageRepository packageRepository = component.packageRepositoryProvider.get();
                        PlayTrackRepository playTrackRepository = component.playTrackRepositoryProvider.get();
                        SettingsRepository settingsRepository = component.settingsRepositoryProvider.get();
                        // This is a fresh GetCurrentTenantLogic over the account and local tenant
                        // repositories; see getCurrentTenantLogic().
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        RemoteProductRepository remotePackageRepository = component.remotePackageRepositoryProvider.get();
                        // The same wrapper is built over remotePackageRepository again in case
                        // 145. A new wrapper is made on every build rather than being held in a
                        // field.
                        w5.c_2 packageSource = new w5.c_2(remotePackageRepository);
                        PackageKeyOrderingRepository packageKeyOrderingRepository = component.packageKeyOrderingRepositoryProvider.get();
                        MiteNiaRepository miteNiaRepository = component.miteNiaRepositoryProvider.get();
                        LessonDownloadPort lessonDownloadPort = component.lessonDownloadPortProvider.get();
                        KlassListRepository klassListRepository = component.klassListRepositoryProvider.get();
                        // GetCourseCurriculumService takes thirteen positional arguments.
                        // packageSource wraps the remote package repository (id 109), not the
                        // remote klass repository (id 146), even though both have the type
                        // RemoteProductRepository.
                        return (T) new GetCourseCurriculumService(ticketRepository, ticketDetailRepository, courseCurriculumPort,
                                accountLocalRepository, packageRepository, playTrackRepository, settingsRepository, currentTenantLogic,
                                packageSource, packageKeyOrderingRepository, miteNiaRepository, lessonDownloadPort,
                                klassListRepository);
                    }
                case 102:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        // Every case that takes a dispatcher calls provideDispatcher(appConfig) at
                        // build time. No dispatcher is kept in a field of this component.
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new TicketRepositoryImpl(api, tokenProvider, dispatcher);
                    }
                case 103:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new TicketDetailRepositoryImpl(api, tokenProvider);
                    }
                case 104:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new CourseCurriculumAdapter(api, tokenProvider);
                    }
                case 105:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new PackageRepositoryImpl(api, tokenProvider);
                    }
                case 106:
                    {
                        PlayTrackDao playTrackDao = component.playTrackDaoProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new PlayTrackRepositoryImpl(playTrackDao, dispatcher);
                    }
                case 107:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        PlayTrackDao playTrackDao = database.playTrackDao();
                        b00.l_2.q(playTrackDao);
                        return (T) playTrackDao;
                    }
                case 108:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        PreferenceStore preferenceStore = component.preferenceStoreProvider.get();
                        return (T) new SettingsRepositoryImpl(context, preferenceStore);
                    }
                case 109:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new RemotePackageRepositoryImpl(api, tokenProvider);
                    }
                case 110:
                    {
                        LessonConsumptionDao lessonConsumptionDao = component.lessonConsumptionDaoProvider.get();
                        AccountDao accountDao = component.accountDaoProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new PackageKeyOrderingRepositoryImpl(lessonConsumptionDao, accountDao, dispatcher);
                    }
                case 111:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new NotificationRepositoryImpl(api, tokenProvider, dispatcher);
                    }
                case 112:
                    {
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        PlayTrackRepository playTrackRepository = component.playTrackRepositoryProvider.get();
                        LessonRepository lessonRepository = component.lessonRepositoryProvider.get();
                        return (T) new LessonFlowByChapterService(welleTraRepository, playTrackRepository, lessonRepository);
                    }
                case 113:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new LessonRepositoryImpl(api, tokenProvider, dispatcher);
                    }
                case 114:
                    {
                        TicketProgressRateRepository ticketProgressRateRepository = component.ticketProgressRateRepositoryProvider.get();
                        return (T) new GetTicketProgressRateService(ticketProgressRateRepository);
                    }
                case 115:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new TicketProgressRateRepositoryImpl(api, tokenProvider);
                    }
                case 116:
                    {
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        AttachmentDownloadUseCase attachmentDownloadUseCase = component.attachmentDownloadUseCaseProvider.get();
                        return (T) new BoardAttachmentDownloadService(tokenProvider, attachmentDownloadUseCase);
                    }
                case 117:
                    {
                        SettingsRepository settingsRepository = component.settingsRepositoryProvider.get();
                        return (T) new GetSettingsService(settingsRepository);
                    }
                case 118:
                    {
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        LessonPort lessonPort = component.lessonPortProvider.get();
                        return (T) new MiteNiaSyncToRemoteService(welleTraRepository, accountLocalRepository, lessonPort);
                    }
                case 119:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new LessonAdapter(api, tokenProvider);
                    }
                case 120:
                    {
                        MiteNiaRepository miteNiaRepository = component.miteNiaRepositoryProvider.get();
                        SettingsRepository settingsRepository = component.settingsRepositoryProvider.get();
                        return (T) new GetDownloadedCourseService(miteNiaRepository, settingsRepository);
                    }
                case 121:
                    {
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        return (T) new GalvaVikCompletionService(welleTraRepository);
                    }
                case 122:
                    {
                        AnswerRepository answerRepository = component.answerRepositoryProvider.get();
                        return (T) new CreateAnswerService(answerRepository);
                    }
                case 123:
                    {
                        ContentAPI api = component.contentApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new AnswerRepositoryImpl(api, tokenProvider, dispatcher);
                    }
                case 124:
                    {
                        AnswerRepository answerRepository = component.answerRepositoryProvider.get();
                        return (T) new ModifyAnswerService(answerRepository);
                    }
                case 125:
                    {
                        AnswerRepository answerRepository = component.answerRepositoryProvider.get();
                        return (T) new DeleteAnswerService(answerRepository);
                    }
                case 126:
                    {
                        NoticeRepository noticeRepository = component.noticeRepositoryProvider.get();
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        return (T) new GetPelnoNiaService(noticeRepository, currentTenantLogic);
                    }
                case 127:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new NoticeRepositoryImpl(api, tokenProvider);
                    }
                case 128:
                    {
                        PackageRepository packageRepository = component.packageRepositoryProvider.get();
                        return (T) new GetPackageService(packageRepository);
                    }
                case 129:
                    {
                        KlassDetailRepository klassDetailRepository = component.klassDetailRepositoryProvider.get();
                        return (T) new GetKlassDetailService(klassDetailRepository);
                    }
                case 130:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new KlassDetailRepositoryImpl(api, tokenProvider);
                    }
                case 131:
                    {
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        AuthPort authPort = component.authPortProvider.get();
                        return (T) new LogoutService(currentTenantLogic, authPort);
                    }
                case 132:
                    {
                        AccountAPI api = component.accountApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new AuthAdapter(api, tokenProvider);
                    }
                case 133:
                    {
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        MiteNiaRepository miteNiaRepository = component.miteNiaRepositoryProvider.get();
                        GalvaVikTicketRepository galvaVikTicketRepository = component.galvaVikTicketRepositoryProvider.get();
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        return (T) new PlayPrepareMiteNiaService(welleTraRepository, miteNiaRepository,
                                galvaVikTicketRepository, accountLocalRepository);
                    }
                case 134:
                    {
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        PlayTrackRepository playTrackRepository = component.playTrackRepositoryProvider.get();
                        PackageKeyOrderingRepository packageKeyOrderingRepository = component.packageKeyOrderingRepositoryProvider.get();
                        MiteNiaRepository miteNiaRepository = component.miteNiaRepositoryProvider.get();
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        return (T) new MelvoVoService(accountLocalRepository, playTrackRepository, packageKeyOrderingRepository,
                                miteNiaRepository, welleTraRepository);
                    }
                case 135:
                    {
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        GalvaVikTicketRepository galvaVikTicketRepository = component.galvaVikTicketRepositoryProvider.get();
                        LessonRepository lessonRepository = component.lessonRepositoryProvider.get();
                        return (T) new FetchGalvaVikService(accountLocalRepository, galvaVikTicketRepository, lessonRepository);
                    }
                case 136:
                    {
                        MiteNiaRepository miteNiaRepository = component.miteNiaRepositoryProvider.get();
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        return (T) new CheckPlayableMiteNiaService(miteNiaRepository, welleTraRepository);
                    }
                case 137:
                    {
                        GalleryRepository galleryRepository = component.galleryRepositoryProvider.get();
                        return (T) new GalleryService(galleryRepository);
                    }
                case 138:
                    {
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        ImageSource imageSource = component.imageSourceProvider.get();
                        return (T) new GalleryRepositoryImpl(accountLocalRepository, imageSource);
                    }
                case 139:
                    return (T) new MediaStoreImageSource();
                case 140:
                    {
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        TenantRepository tenantRepository = component.localTenantRepositoryProvider.get();
                        com.google.android.gms.internal.measurement.b0_2 tenantWebUrlSource = new com.google.android.gms.internal.measurement.b0_2(
                                accountLocalRepository, tenantRepository);
                        return (T) new GetCurrentTenantWebUrlWithSsoTokenService(tenantWebUrlSource);
                    }
                case 141:
                    {
                        RemoteProductRepository remotePackageRepository = component.remotePackageRepositoryProvider.get();
                        return (T) new GetRecentKlassService(remotePackageRepository);
                    }
                case 142:
                    {
                        LessonRepository lessonRepository = component.lessonRepositoryProvider.get();
                        return (T) new LessonDetailService(lessonRepository);
                    }
                case 143:
                    {
                        DeviceLogSource deviceLogSource = component.deviceLogSourceProvider.get();
                        return (T) new FeedbackService(deviceLogSource);
                    }
                case 144:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        return (T) new DeviceLogSourceImpl(context);
                    }
                case 145:
                    {
                        RemoteProductRepository remotePackageRepository = component.remotePackageRepositoryProvider.get();
                        w5.c_2 packageSource = new w5.c_2(remotePackageRepository);
                        RemoteProductRepository remoteKlassRepository = component.remoteKlassRepositoryProvider.get();
                        l5.l_2 klassSource = new l5.l_2(remoteKlassRepository);
                        return (T) new GetCombineKlassAndPackageService(packageSource, klassSource);
                    }
                case 146:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new RemoteKlassRepositoryImpl(api, tokenProvider);
                    }
                case 147:
                    {
                        ValroNixRepository valroNixRepository = component.valroNixRepositoryProvider.get();
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        return (T) new GetLoggableValroNixService(valroNixRepository, accountLocalRepository);
                    }
                case 148:
                    {
                        SharedAPI api = component.sharedApiProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new ValroNixRepositoryImpl(api, dispatcher);
                    }
                case 149:
                    {
                        ResetPasswordPort resetPasswordPort = component.resetPasswordPortProvider.get();
                        return (T) new ResetPasswordService(resetPasswordPort);
                    }
                case 150:
                    {
                        AccountAPI api = component.accountApiProvider.get();
                        return (T) new ResetPasswordAdapter(api);
                    }
                case 151:
                    {
                        // The same authPortProvider (id 132, AuthAdapter over AccountAPI) also
                        // feeds LogoutService (131).
                        AuthPort authPort = component.authPortProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        AnalyticsPort analyticsPort = component.analyticsPortProvider.get();
                        AccountRelayPort accountRelayPort = component.accountRelayPortProvider.get();
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        TenantRepository remoteTenantRepository = component.remoteTenantRepositoryProvider.get();
                        TenantRepository localTenantRepository = component.localTenantRepositoryProvider.get();
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        DeleteMiteNiaLogic deleteMiteNiaLogic = component.deleteMiteNiaLogic();
                        // Both login logics are built before the flavor check, because both login
                        // services take the same four arguments in the same order: remote account
                        // repository, post-login logic, recover logic and auth port.
                        ExecutePostLoginLogic executePostLoginLogic = new ExecutePostLoginLogic(tokenProvider, analyticsPort,
                                accountRelayPort, accountLocalRepository, remoteTenantRepository, localTenantRepository,
                                welleTraRepository, deleteMiteNiaLogic);
                        // This is a second get() on the same two providers instead of reusing
                        // tokenProvider and accountLocalRepository from above. Any sharing between
                        // the two comes only from how those fields wrap their providers.
                        TokenProvider recoverTokenProvider = component.tokenProviderProvider.get();
                        AccountLocalRepository recoverAccountLocalRepository = component.accountLocalRepositoryProvider.get();
                        RecoverLoginFailLogic recoverLoginFailLogic = new RecoverLoginFailLogic(recoverTokenProvider, recoverAccountLocalRepository);
                        RemoteAccountRepositoryV2 remoteAccountRepositoryV2 = component.remoteAccountRepositoryV2Provider.get();
                        // The flavor is chosen by enum position: ordinal 0 builds
                        // PlayerEmailLoginService, 1 builds AdminEmailLoginService, and any other
                        // value throws. Because it goes by position and not by name, reordering
                        // the AppFlavor constants swaps the two services. Adding a constant makes
                        // both this binding and the app-initialize binding (id 44) throw until
                        // both switches handle it.
                        int ordinal = AppFlavor.CURRENT.ordinal();
                        Object loginService;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new yy.g_2();
                            }
                            // The admin variant is reached only when the ordinal is exactly 1.
                            loginService = new AdminEmailLoginService(remoteAccountRepositoryV2, executePostLoginLogic,
                                    recoverLoginFailLogic, authPort);
                        } else {
                            // The player variant is reached only when the ordinal is 0, the first
                            // AppFlavor constant.
                            loginService = new PlayerEmailLoginService(remoteAccountRepositoryV2, executePostLoginLogic,
                                    recoverLoginFailLogic, authPort);
                        }
                        return (T) loginService;
                    }
                case 152:
                    {
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        DownloadFileCleaner downloadFileCleaner = component.downloadFileCleaner();
                        // DownloadSessionResolverImpl gets its own fresh DownloadFileCleaner,
                        // separate from the ones used by the download transaction and the delete
                        // logic.
                        return (T) new DownloadSessionResolverImpl(accountLocalRepository, welleTraRepository, downloadFileCleaner);
                    }
                case 153:
                    {
                        ProfileRepository profileRepository = component.profileRepositoryProvider.get();
                        return (T) new UpdateProfileService(profileRepository);
                    }
                case 154:
                    {
                        AccountAPI api = component.accountApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new ProfileRepositoryImpl(api, tokenProvider);
                    }
                case 155:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        return (T) new TicketStatusRepositoryImpl(api, tokenProvider);
                    }
                case 156:
                    {
                        AppFlagRepository appFlagRepository = component.appFlagRepositoryProvider.get();
                        return (T) new GetAppFlagService(appFlagRepository);
                    }
                case 157:
                    {
                        PreferenceStore preferenceStore = component.preferenceStoreProvider.get();
                        return (T) new AppFlagRepositoryImpl(preferenceStore);
                    }
                case 158:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        // dataSourceFactoryProvider (159) needs DownloadSignedCookieResolver
                        // (160), which needs ticketTokenRepository (82) and signRepository (70).
                        // Building the download manager therefore also builds those API-backed
                        // repositories.
                        p9.k_2.a_2 dataSourceFactory = component.dataSourceFactoryProvider.get();
                        q9.a_2 cache = component.cacheProvider.get();
                        o.a_2 executor = new o.a_2(3);
                        w7.c_2 databaseProvider = new w7.c_2(context);
                        v8.a_2 downloadIndex = new v8.a_2(databaseProvider);
                        q9.c_2.a_2 cacheDataSourceFactory = new q9.c_2.a_2();
                        // Both fields are set on the factory before it is passed to the downloader
                        // factory below. The cache comes from id 161 and the data source factory
                        // from id 159.
                        cacheDataSourceFactory.a = cache;
                        cacheDataSourceFactory.d = dataSourceFactory;
                        v8.b_2 downloaderFactory = new v8.b_2(cacheDataSourceFactory, executor);
                        // The manager receives the context, the download index over
                        // databaseProvider and the downloader factory in this order. All three are
                        // made fresh each time this case runs.
                        v8.e_2 downloadManager = new v8.e_2(context, downloadIndex, downloaderFactory);
                        // Limit the manager to one parallel download
                        if (downloadManager.i != 1) {
                            // The count, the increment of e and message 4 with argument 1 happen
                            // only when the value actually differs. A manager already at 1 gets no
                            // extra message.
                            downloadManager.i = 1;
                            downloadManager.e++;
                            downloadManager.b.obtainMessage(4, 1, 0).sendToTarget();
                        }
                        downloadManager.d(v8.e_2.n);
                        return (T) downloadManager;
                    }
                case 159:
                    {
                        DownloadSignedCookieResolver resolver = component.downloadSignedCookieResolverProvider.get();
                        p9.s_2.a_2 httpDataSourceFactory = new p9.s_2.a_2();
                        httpDataSourceFactory.b = "Qube";
                        // The HTTP factory, with field b set just above, is wrapped together with
                        // the signed-cookie resolver. The result must match the declared type of
                        // dataSourceFactoryProvider.
                        return (T) new p9.h0_2.a_2(httpDataSourceFactory, resolver);
                    }
                case 160:
                    {
                        TicketTokenRepository ticketTokenRepository = component.ticketTokenRepositoryProvider.get();
                        SignRepository signRepository = component.signRepositoryProvider.get();
                        return (T) new DownloadSignedCookieResolver(ticketTokenRepository, signRepository);
                    }
                case 161:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        // The cache is built from the application context alone, with no other
                        // binding involved.
                        return (T) n8_2.f(context);
                    }
                default:
                    // Ids 162 to 199 pass the range check in get() and end up here. A new binding
                    // with the next free id, 162, needs both a case in this switch and a field
                    // assigned with that id in the AppComponent constructor. Without the case,
                    // every get() on it throws this AssertionError.
                    throw new AssertionError(id);
            }
        }

        @Override
        public final T get() {
            int id = this.id;
            // Ids are split into hundreds; the second hundred is built in provideHighIndex()
            int range = id / 100;
            // Java integer division truncates toward zero. A negative id such as -5 gives range 0
            // and reaches the default case of the switch below instead of failing here. An id of
            // 150 gives 1 and goes to provideHighIndex(), and 250 gives 2 and is rejected at once.
            if (range != 0) {
                if (range != 1) {
                    int failedId = this.id;
                    throw new AssertionError(failedId);
                }
                // Ids 100 to 199 return straight from provideHighIndex(), so their results never
                // pass through the local variable and cast at the end of this method.
                return provideHighIndex();
            }
            // The low ids assign to this variable and share the single unchecked cast at the end.
            Object instance;
            switch (id) {
                case 0:
                    {
                        KlassListRepository klassListRepository = component.klassListRepositoryProvider.get();
                        instance = new GetKlassListService(klassListRepository);
                        break;
                    }
                case 1:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new KlassListRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 2:
                    {
                        n30.b0_2 retrofit = component.retrofitProvider.get();
                        // InventoryAPI comes from the main stack (id 3), whose interceptor list
                        // includes BaseUrlInterceptor. It backs most ticket, klass, lesson,
                        // package and consumption repositories.
                        instance = (InventoryAPI) retrofit.b(InventoryAPI.class);
                        break;
                    }
                case 3:
                    {
                        DefaultHeaderInterceptor defaultHeaderInterceptor = component.defaultHeaderInterceptorProvider.get();
                        d30.b_2 httpLoggingInterceptor = component.httpLoggingInterceptorProvider.get();
                        BaseUrlInterceptor baseUrlInterceptor = component.baseUrlInterceptorProvider.get();
                        // RequestInterceptor is made with new instead of coming from a field, so
                        // each Retrofit build gets its own.
                        RequestInterceptor requestInterceptor = new RequestInterceptor();
                        ErrorInterceptor errorInterceptor = component.errorInterceptorProvider.get();
                        SentryInterceptor sentryInterceptor = component.sentryInterceptorProvider.get();
                        // Interceptors are handed over in this order: default header, base URL,
                        // request, error, logging, Sentry. The hub stack in case 18 uses the same
                        // list without BaseUrlInterceptor, so adding an interceptor to one list
                        // usually means adding it to the other.
                        instance = RetrofitFactory.create(e20.c_2.O(new r20.r_2[]{defaultHeaderInterceptor, baseUrlInterceptor,
                                requestInterceptor, errorInterceptor, httpLoggingInterceptor, sentryInterceptor}));
                        break;
                    }
                case 4:
                    {
                        DeviceRepository deviceRepository = component.deviceRepositoryProvider.get();
                        instance = new DefaultHeaderInterceptor(deviceRepository);
                        break;
                    }
                case 5:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        DeviceInfoSource deviceInfoSource = component.deviceInfoSourceProvider.get();
                        PreferenceStore preferenceStore = component.preferenceStoreProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new DeviceRepositoryImpl(context, deviceInfoSource, preferenceStore, dispatcher);
                        break;
                    }
                case 6:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        instance = new DeviceInfoSourceImpl(context);
                        break;
                    }
                case 7:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        instance = new PreferenceStoreImpl(context);
                        break;
                    }
                case 8:
                    {
                        // The instance is returned after c is set, and c is set on the same
                        // object, so the returned interceptor carries the value.
                        d30.b_2 httpLoggingInterceptor = new d30.b_2(0);
                        instance = httpLoggingInterceptor;
                        httpLoggingInterceptor.c = 1;
                        break;
                    }
                case 9:
                    {
                        TenantDao tenantDao = component.tenantDaoProvider.get();
                        AccountDao accountDao = component.accountDaoProvider.get();
                        instance = new BaseUrlInterceptor(tenantDao, accountDao);
                        break;
                    }
                case 10:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        // TenantDao feeds BaseUrlInterceptor (9), TokenProviderImpl (15),
                        // LocalTenantRepository (43), RemoteAccountRepositoryV2Impl (53) and
                        // LessonDownloadAdapter (65).
                        instance = database.tenantDao();
                        b00.l_2.q(instance);
                        break;
                    }
                case 11:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        // The whole database is built from the application context. Every DAO case
                        // (10, 12, 16, 28 to 31, 49, 74 and 107) reads appDatabaseProvider, so the
                        // DAOs come from that database binding.
                        instance = SingletonProviders.provideAppDatabase(context);
                        break;
                    }
                case 12:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.accountDao();
                        b00.l_2.q(instance);
                        break;
                    }
                case 13:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        instance = new ErrorInterceptor(context);
                        break;
                    }
                case 14:
                    instance = new SentryInterceptor();
                    break;
                case 15:
                    {
                        AccountDao accountDao = component.accountDaoProvider.get();
                        TenantDao tenantDao = component.tenantDaoProvider.get();
                        TokenDao tokenDao = component.tokenDaoProvider.get();
                        AccountAuthAPI api = component.accountAuthApiProvider.get();
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        // TokenProviderImpl talks to the server through AccountAuthAPI from the
                        // hub Retrofit stack (id 18). None of the interceptors in cases 3, 18 or
                        // 67 takes a TokenProvider, so building a TokenProvider never leads back
                        // to this case. Giving any of those interceptors a TokenProvider would
                        // make the lookups loop back here.
                        instance = new TokenProviderImpl(accountDao, tenantDao, tokenDao, api, context, dispatcher);
                        break;
                    }
                case 16:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.tokenDao();
                        b00.l_2.q(instance);
                        break;
                    }
                case 17:
                    {
                        n30.b0_2 retrofit = component.hubRetrofitProvider.get();
                        instance = (AccountAuthAPI) retrofit.b(AccountAuthAPI.class);
                        break;
                    }
                case 18:
                    {
                        DefaultHeaderInterceptor defaultHeaderInterceptor = component.defaultHeaderInterceptorProvider.get();
                        d30.b_2 httpLoggingInterceptor = component.httpLoggingInterceptorProvider.get();
                        RequestInterceptor requestInterceptor = new RequestInterceptor();
                        ErrorInterceptor errorInterceptor = component.errorInterceptorProvider.get();
                        SentryInterceptor sentryInterceptor = component.sentryInterceptorProvider.get();
                        // This is the same list as case 3 minus BaseUrlInterceptor, which is the
                        // only difference between the two Retrofit stacks. AccountAuthAPI (17) and
                        // SharedAPI (51) come from this stack; every other API comes from
                        // retrofitProvider.
                        instance = RetrofitFactory.create(e20.c_2.O(new r20.r_2[]{defaultHeaderInterceptor, requestInterceptor,
                                errorInterceptor, httpLoggingInterceptor, sentryInterceptor}));
                        break;
                    }
                case 19:
                    {
                        BoardCategoryRepository boardCategoryRepository = component.boardCategoryRepositoryProvider.get();
                        instance = new GetBoardCategoriesService(boardCategoryRepository);
                        break;
                    }
                case 20:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new BoardCategoryRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 21:
                    {
                        n30.b0_2 retrofit = component.retrofitProvider.get();
                        instance = (CrmAPI) retrofit.b(CrmAPI.class);
                        break;
                    }
                case 22:
                    {
                        GalvaVikEnterPort galvaVikEnterPort = component.galvaVikEnterPortProvider.get();
                        instance = new EnterGalvaVikService(galvaVikEnterPort);
                        break;
                    }
                case 23:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new GalvaVikEnterAdapter(api, tokenProvider);
                        break;
                    }
                case 24:
                    {
                        KlassRepository klassRepository = component.klassRepositoryProvider.get();
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        MiteNiaRepository miteNiaRepository = component.miteNiaRepositoryProvider.get();
                        instance = new GetKlassService(klassRepository, accountLocalRepository, miteNiaRepository);
                        break;
                    }
                case 25:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new KlassRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 26:
                    {
                        AccountDao accountDao = component.accountDaoProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new AccountLocalRepositoryImpl(accountDao, dispatcher);
                        break;
                    }
                case 27:
                    {
                        DownloadedChapterDao downloadedChapterDao = component.downloadedChapterDaoProvider.get();
                        DownloadedLessonDao miteNiaDao = component.miteNiaDaoProvider.get();
                        LessonConsumptionDao lessonConsumptionDao = component.lessonConsumptionDaoProvider.get();
                        DownloadedCourseDao downloadedCourseDao = component.downloadedCourseDaoProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new MiteNiaRepositoryImpl(downloadedChapterDao, miteNiaDao, lessonConsumptionDao,
                                downloadedCourseDao, dispatcher);
                        break;
                    }
                case 28:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.downloadedChapterDao();
                        b00.l_2.q(instance);
                        break;
                    }
                case 29:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.miteNiaDao();
                        b00.l_2.q(instance);
                        break;
                    }
                case 30:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.lessonConsumptionDao();
                        b00.l_2.q(instance);
                        break;
                    }
                case 31:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.downloadedCourseDao();
                        b00.l_2.q(instance);
                        break;
                    }
                case 32:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        // appContext.a is read a second time. FileStorageImpl and its
                        // InternalFileDownloader both get that same context.
                        Context downloaderContext = component.appContext.a;
                        b00.l_2.q(downloaderContext);
                        InternalFileDownloader internalFileDownloader = new InternalFileDownloader(downloaderContext);
                        instance = new FileStorageImpl(context, internalFileDownloader);
                        break;
                    }
                case 33:
                    {
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        instance = new GetCurrentAccountService(accountLocalRepository);
                        break;
                    }
                case 34:
                    {
                        BoardRepository boardRepository = component.boardRepositoryProvider.get();
                        instance = new GetBoardService(boardRepository);
                        break;
                    }
                case 35:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        AccountDao accountDao = component.accountDaoProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new BoardRepositoryImpl(api, accountDao, tokenProvider);
                        break;
                    }
                case 36:
                    {
                        BoardRepository boardRepository = component.boardRepositoryProvider.get();
                        instance = new GetBoardListService(boardRepository);
                        break;
                    }
                case 37:
                    {
                        BoardItemRepository boardItemRepository = component.boardItemRepositoryProvider.get();
                        BoardItemCommentRepository boardItemCommentRepository = component.boardItemCommentRepositoryProvider.get();
                        instance = new GetBoardItemsService(boardItemRepository, boardItemCommentRepository);
                        break;
                    }
                case 38:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        AccountDao accountDao = component.accountDaoProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new BoardItemRepositoryImpl(api, tokenProvider, accountDao, dispatcher);
                        break;
                    }
                case 39:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new BoardItemCommentRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 40:
                    {
                        BoardItemFavoriteRepository boardItemFavoriteRepository = component.boardItemFavoriteRepositoryProvider.get();
                        BoardItemRepository boardItemRepository = component.boardItemRepositoryProvider.get();
                        instance = new ToggleBoardItemFavoriteService(boardItemFavoriteRepository, boardItemRepository);
                        break;
                    }
                case 41:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new BoardItemFavoriteRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 42:
                    {
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        // A new SharedFileDownloader is made on each build. Case 80 makes its own
                        // as well.
                        SharedFileDownloader sharedFileDownloader = new SharedFileDownloader(context);
                        instance = new AttachmentDownloadService(currentTenantLogic, sharedFileDownloader);
                        break;
                    }
                case 43:
                    {
                        TenantDao tenantDao = component.tenantDaoProvider.get();
                        instance = new LocalTenantRepository(tenantDao);
                        break;
                    }
                case 44:
                    {
                        // Because this is fetched for both flavors, every build of this binding
                        // also builds ChangeAccountService (id 45), and with it a fresh
                        // DeleteMiteNiaLogic and DownloadFileCleaner. This happens even
                        // in the admin flavor, which never receives it.
                        ChangeAccountUseCase changeAccountUseCase = component.changeAccountUseCaseProvider.get();
                        TenantRepository remoteTenantRepository = component.remoteTenantRepositoryProvider.get();
                        TenantRepository localTenantRepositoryForUpdate = component.localTenantRepositoryProvider.get();
                        // The order is remote first, then local. Both parameters have the type
                        // TenantRepository, so swapping them would still compile.
                        FetchAndUpdateTenantLogic fetchAndUpdateTenantLogic = new FetchAndUpdateTenantLogic(remoteTenantRepository,
                                localTenantRepositoryForUpdate);
                        // The account repository is fetched a second time at 1478 for the
                        // initialize service itself. Whether both calls give the same object
                        // depends on how accountLocalRepositoryProvider wraps its
                        // ProvidingProvider, not on this case.
                        AccountLocalRepository accountLocalRepositoryForFetch = component.accountLocalRepositoryProvider.get();
                        RemoteAccountRepositoryV2 remoteAccountRepositoryV2 = component.remoteAccountRepositoryV2Provider.get();
                        FetchAndSaveAccountLogic fetchAndSaveAccountLogic = new FetchAndSaveAccountLogic(accountLocalRepositoryForFetch,
                                remoteAccountRepositoryV2);
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        DeviceRepository deviceRepositoryForPush = component.deviceRepositoryProvider.get();
                        DeviceRegistrationRepository deviceRegistrationRepository = component.deviceRegistrationRepositoryProvider.get();
                        AppPushTokenRegisterLogic appPushTokenRegisterLogic = new AppPushTokenRegisterLogic(deviceRepositoryForPush,
                                deviceRegistrationRepository);
                        VersionControlRepository versionControlRepository = component.versionControlRepositoryProvider.get();
                        DeviceRepository deviceRepository = component.deviceRepositoryProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        IsMainAccountHasValidTokenLogic isMainAccountHasValidTokenLogic = new IsMainAccountHasValidTokenLogic(tokenProvider);
                        AccountRelayPort accountRelayPort = component.accountRelayPortProvider.get();
                        TenantRepository tenantRepository = component.localTenantRepositoryProvider.get();
                        StoreRepository storeRepository = component.storeRepositoryProvider.get();
                        // This uses the same ordinal mapping as the email-login case (id 151): 0
                        // is player, 1 is admin, anything else throws. The two switches must
                        // change together. Every repository and logic object above is fetched or
                        // built before this check, so both flavors pay for all of them even though
                        // neither service takes every one.
                        int ordinal = AppFlavor.CURRENT.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new yy.g_2();
                            }
                            // The admin service takes storeRepository but none of
                            // changeAccountUseCase, versionControlRepository, deviceRepository,
                            // tenantRepository or accountRelayPort. The break leaves the switch so
                            // that the player construction below runs only for ordinal 0.
                            instance = new AdminAppInitializeService(fetchAndUpdateTenantLogic, fetchAndSaveAccountLogic,
                                    appPushTokenRegisterLogic, accountLocalRepository, storeRepository, isMainAccountHasValidTokenLogic);
                            break;
                        }
                        // The player service takes ten arguments in this fixed order and never
                        // receives storeRepository. tenantRepository and
                        // fetchAndUpdateTenantLogic's local repository both come from
                        // localTenantRepositoryProvider.
                        instance = new PlayerAppInitializeService(changeAccountUseCase, fetchAndUpdateTenantLogic, fetchAndSaveAccountLogic,
                                appPushTokenRegisterLogic, accountLocalRepository, versionControlRepository, deviceRepository,
                                tenantRepository, isMainAccountHasValidTokenLogic, accountRelayPort);
                        break;
                    }
                case 45:
                    {
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        AccountRelayPort accountRelayPort = component.accountRelayPortProvider.get();
                        AnalyticsPort analyticsPort = component.analyticsPortProvider.get();
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        DeleteMiteNiaLogic deleteMiteNiaLogic = component.deleteMiteNiaLogic();
                        instance = new ChangeAccountService(accountLocalRepository, accountRelayPort, analyticsPort, welleTraRepository,
                                deleteMiteNiaLogic);
                        break;
                    }
                case 46:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        DeviceRepository deviceRepository = component.deviceRepositoryProvider.get();
                        instance = new AccountRelayAdapter(context, deviceRepository);
                        break;
                    }
                case 47:
                    instance = new AnalyticsTracker();
                    break;
                case 48:
                    {
                        TicketDao ticketDao = component.ticketDaoProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new WelleTraRepositoryImpl(ticketDao, dispatcher);
                        break;
                    }
                case 49:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.ticketDao();
                        b00.l_2.q(instance);
                        break;
                    }
                case 50:
                    {
                        SharedAPI sharedApi = component.sharedApiProvider.get();
                        SettingAPI settingApi = component.settingApiProvider.get();
                        // RemoteTenantRepository spans both Retrofit stacks: SharedAPI comes from
                        // the hub one (51) and SettingAPI from the main one (52).
                        instance = new RemoteTenantRepository(sharedApi, settingApi);
                        break;
                    }
                case 51:
                    {
                        n30.b0_2 retrofit = component.hubRetrofitProvider.get();
                        instance = (SharedAPI) retrofit.b(SharedAPI.class);
                        break;
                    }
                case 52:
                    {
                        n30.b0_2 retrofit = component.retrofitProvider.get();
                        instance = (SettingAPI) retrofit.b(SettingAPI.class);
                        break;
                    }
                case 53:
                    {
                        AccountAPI api = component.accountApiProvider.get();
                        AccountDao accountDao = component.accountDaoProvider.get();
                        TenantDao tenantDao = component.tenantDaoProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new RemoteAccountRepositoryV2Impl(api, accountDao, tenantDao, tokenProvider, dispatcher);
                        break;
                    }
                case 54:
                    {
                        n30.b0_2 retrofit = component.retrofitProvider.get();
                        instance = (AccountAPI) retrofit.b(AccountAPI.class);
                        break;
                    }
                case 55:
                    {
                        AccountAPI api = component.accountApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new DeviceRegistrationRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 56:
                    {
                        SharedAPI api = component.sharedApiProvider.get();
                        PreferenceStore preferenceStore = component.preferenceStoreProvider.get();
                        instance = new VersionControlRepositoryImpl(api, preferenceStore);
                        break;
                    }
                case 57:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        instance = new StoreRepositoryImpl(context);
                        break;
                    }
                case 58:
                    {
                        SollaLinRepository sollaLinRepository = component.sollaLinRepositoryProvider.get();
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        SignStore signStore = component.signStoreProvider.get();
                        instance = new GetUrgentAnnouncementService(sollaLinRepository, currentTenantLogic, signStore);
                        break;
                    }
                case 59:
                    {
                        SharedAPI api = component.sharedApiProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new SollaLinRepositoryImpl(api, dispatcher);
                        break;
                    }
                case 60:
                    {
                        PreferenceStore preferenceStore = component.preferenceStoreProvider.get();
                        instance = new SignStoreImpl(preferenceStore);
                        break;
                    }
                case 61:
                    {
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        instance = new GetCurrentTenantService(currentTenantLogic);
                        break;
                    }
                case 62:
                    {
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        DeleteMiteNiaLogic deleteMiteNiaLogic = component.deleteMiteNiaLogic();
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        AccountRelayPort accountRelayPort = component.accountRelayPortProvider.get();
                        AnalyticsPort analyticsPort = component.analyticsPortProvider.get();
                        DeviceRepository deviceRepository = component.deviceRepositoryProvider.get();
                        DeviceRegistrationRepository deviceRegistrationRepository = component.deviceRegistrationRepositoryProvider.get();
                        instance = new RefreshLoginService(tokenProvider, accountLocalRepository, deleteMiteNiaLogic,
                                welleTraRepository, accountRelayPort, analyticsPort, deviceRepository, deviceRegistrationRepository);
                        break;
                    }
                case 63:
                    {
                        RemoteConsumptionRepository remoteConsumptionRepository = component.remoteConsumptionRepositoryProvider.get();
                        instance = new LessonConsumptionService(remoteConsumptionRepository);
                        break;
                    }
                case 64:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new RemoteConsumptionRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 65:
                    {
                        AccountDao accountDao = component.accountDaoProvider.get();
                        TenantDao tenantDao = component.tenantDaoProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        HttpFileDownloader httpFileDownloader = component.httpFileDownloaderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new LessonDownloadAdapter(accountDao, tenantDao, tokenProvider, httpFileDownloader, dispatcher);
                        break;
                    }
                case 66:
                    {
                        r20.u_2 okHttpClient = component.okHttpClientProvider.get();
                        instance = new HttpFileDownloader(okHttpClient);
                        break;
                    }
                case 67:
                    {
                        DefaultHeaderInterceptor defaultHeaderInterceptor = component.defaultHeaderInterceptorProvider.get();
                        d30.b_2 httpLoggingInterceptor = component.httpLoggingInterceptorProvider.get();
                        ErrorInterceptor errorInterceptor = component.errorInterceptorProvider.get();
                        SentryInterceptor sentryInterceptor = component.sentryInterceptorProvider.get();
                        r20.u_2.a_2 clientBuilder = new r20.u_2.a_2();
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        // Three durations of 5000 ms, 5 s each, are set on the builder. A change
                        // to one of them leaves the other two at 5 s.
                        clientBuilder.c(5000L, unit);
                        clientBuilder.d(5000L, unit);
                        clientBuilder.b(5000L, unit);
                        // Interceptors are added in the order header, logging, error, Sentry. This
                        // differs from the Retrofit lists in cases 3 and 18, where error comes
                        // before logging, and this client gets neither BaseUrlInterceptor nor
                        // RequestInterceptor.
                        clientBuilder.a(defaultHeaderInterceptor);
                        clientBuilder.a(httpLoggingInterceptor);
                        clientBuilder.a(errorInterceptor);
                        clientBuilder.a(sentryInterceptor);
                        // This client is built separately from both Retrofit stacks. The only
                        // binding that reads okHttpClientProvider is HttpFileDownloader (id 66).
                        instance = new r20.u_2(clientBuilder);
                        break;
                    }
                case 68:
                    {
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        TenantRepository tenantRepository = component.localTenantRepositoryProvider.get();
                        instance = new GetLoggableTenantService(accountLocalRepository, tenantRepository);
                        break;
                    }
                case 69:
                    {
                        DeviceRepository deviceRepository = component.deviceRepositoryProvider.get();
                        instance = new WifiOnlyVideoGuardImpl(deviceRepository);
                        break;
                    }
                case 70:
                    {
                        HubContentAPI api = component.hubContentApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new SignRepositoryImpl(api, tokenProvider, dispatcher);
                        break;
                    }
                case 71:
                    {
                        n30.b0_2 retrofit = component.retrofitProvider.get();
                        // HubContentAPI is taken from retrofitProvider, the main stack, not from
                        // hubRetrofitProvider. SignRepositoryImpl (70) and
                        // VideoMetaDataRepositoryImpl (77) read it.
                        instance = (HubContentAPI) retrofit.b(HubContentAPI.class);
                        break;
                    }
                case 72:
                    {
                        LocalConsumptionRepository localConsumptionRepository = component.localConsumptionRepositoryProvider.get();
                        ConsumePort consumePort = component.consumePortProvider.get();
                        // PlayConsumptionLogic is built here and not kept in a field, so each
                        // PlayConsumptionService gets its own.
                        PlayConsumptionLogic playConsumptionLogic = new PlayConsumptionLogic(localConsumptionRepository, consumePort);
                        DeviceRepository deviceRepository = component.deviceRepositoryProvider.get();
                        LessonDownloadPort lessonDownloadPort = component.lessonDownloadPortProvider.get();
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        instance = new PlayConsumptionService(playConsumptionLogic, deviceRepository, lessonDownloadPort, accountLocalRepository);
                        break;
                    }
                case 73:
                    {
                        ConsumptionDao consumptionDao = component.consumptionDaoProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new LocalConsumptionRepositoryImpl(consumptionDao, dispatcher);
                        break;
                    }
                case 74:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.consumptionDao();
                        b00.l_2.q(instance);
                        break;
                    }
                case 75:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new ConsumeAdapter(api, tokenProvider);
                        break;
                    }
                case 76:
                    {
                        VideoMetaDataRepository videoMetaDataRepository = component.videoMetaDataRepositoryProvider.get();
                        instance = new GetVideoMetaDataService(videoMetaDataRepository);
                        break;
                    }
                case 77:
                    {
                        HubContentAPI api = component.hubContentApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new VideoMetaDataRepositoryImpl(api, tokenProvider, dispatcher);
                        break;
                    }
                case 78:
                    {
                        AnalyticsPort analyticsPort = component.analyticsPortProvider.get();
                        instance = new LessonPlaybackTrackerImpl(analyticsPort);
                        break;
                    }
                case 79:
                    {
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        instance = new LessonSummaryService(welleTraRepository);
                        break;
                    }
                case 80:
                    {
                        DeviceRepository deviceRepository = component.deviceRepositoryProvider.get();
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        LocalConsumptionRepository localConsumptionRepository = component.localConsumptionRepositoryProvider.get();
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        SharedFileDownloader sharedFileDownloader = new SharedFileDownloader(context);
                        ConsumePort consumePort = component.consumePortProvider.get();
                        AnalyticsPort analyticsPort = component.analyticsPortProvider.get();
                        instance = new LessonAttachmentDownloadService(deviceRepository, currentTenantLogic, accountLocalRepository,
                                localConsumptionRepository, sharedFileDownloader, consumePort, analyticsPort);
                        break;
                    }
                case 81:
                    {
                        // A new DownloadConsumeLogic is built on each run of this case; see
                        // downloadConsumeLogic().
                        DownloadConsumeLogic downloadConsumeLogic = AppComponent.downloadConsumeLogic(component);
                        DeviceRepository deviceRepository = component.deviceRepositoryProvider.get();
                        DownloadFileCleaner downloadFileCleaner = component.downloadFileCleaner();
                        AnalyticsPort analyticsPort = component.analyticsPortProvider.get();
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        GalvaVikTicketRepository galvaVikTicketRepository = component.galvaVikTicketRepositoryProvider.get();
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        VideoMetaDataRepository videoMetaDataRepository = component.videoMetaDataRepositoryProvider.get();
                        // The ticket repository is fetched again for VideoMetaDataLoader,
                        // separately from the one passed to DownloadTransactionImpl.
                        WelleTraRepository loaderTicketRepository = component.welleTraRepositoryProvider.get();
                        VideoMetaDataLoader videoMetaDataLoader = new VideoMetaDataLoader(accountLocalRepository, videoMetaDataRepository,
                                loaderTicketRepository);
                        // There are seven positional arguments. welleTraRepository and the
                        // loader's ticket repository come from the same provider.
                        instance = new DownloadTransactionImpl(downloadConsumeLogic, deviceRepository, downloadFileCleaner, analyticsPort,
                                welleTraRepository, galvaVikTicketRepository, videoMetaDataLoader);
                        break;
                    }
                case 82:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new TicketTokenRepositoryImpl(api, tokenProvider, dispatcher);
                        break;
                    }
                case 83:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new KlassRoomTicketRepositoryImpl(api, tokenProvider, dispatcher);
                        break;
                    }
                case 84:
                    {
                        WelleTraRepository welleTraRepository = component.welleTraRepositoryProvider.get();
                        DeleteMiteNiaLogic deleteMiteNiaLogic = component.deleteMiteNiaLogic();
                        instance = new DeleteMiteNiaService(welleTraRepository, deleteMiteNiaLogic);
                        break;
                    }
                case 85:
                    {
                        MyCourseTicketRepository myGalsaNoRepository = component.myGalsaNoRepositoryProvider.get();
                        instance = new GetAllMyCourseTicketsService(myGalsaNoRepository);
                        break;
                    }
                case 86:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new MyGalsaNoRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 87:
                    {
                        TrackRepository trackRepository = component.trackRepositoryProvider.get();
                        instance = new GetTrackService(trackRepository);
                        break;
                    }
                case 88:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new TrackRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 89:
                    {
                        QuestionRepository questionRepository = component.questionRepositoryProvider.get();
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        GetAccountLogic getAccountLogic = new GetAccountLogic(accountLocalRepository);
                        instance = new CreateQuestionService(questionRepository, getAccountLogic);
                        break;
                    }
                case 90:
                    {
                        ContentAPI api = component.contentApiProvider.get();
                        AccountDao accountDao = component.accountDaoProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new QuestionRepositoryImpl(api, accountDao, tokenProvider, dispatcher);
                        break;
                    }
                case 91:
                    {
                        n30.b0_2 retrofit = component.retrofitProvider.get();
                        instance = (ContentAPI) retrofit.b(ContentAPI.class);
                        break;
                    }
                case 92:
                    {
                        QuestionRepository questionRepository = component.questionRepositoryProvider.get();
                        instance = new QuestionQueryService(questionRepository);
                        break;
                    }
                case 93:
                    {
                        AccountLocalRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        FileRemoteRepository fileRemoteRepository = component.fileRemoteRepositoryProvider.get();
                        FileLocalRepository fileLocalRepository = component.fileLocalRepositoryProvider.get();
                        instance = new ImageUploadService(accountLocalRepository, fileRemoteRepository, fileLocalRepository);
                        break;
                    }
                case 94:
                    {
                        FileAPI api = component.fileApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        instance = new FileRemoteRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 95:
                    {
                        n30.b0_2 retrofit = component.retrofitProvider.get();
                        instance = (FileAPI) retrofit.b(FileAPI.class);
                        break;
                    }
                case 96:
                    {
                        Context context = component.appContext.a;
                        b00.l_2.q(context);
                        instance = new FileLocalRepositoryImpl(context);
                        break;
                    }
                case 97:
                    {
                        QuestionRepository questionRepository = component.questionRepositoryProvider.get();
                        instance = new ModifyQuestionService(questionRepository);
                        break;
                    }
                case 98:
                    {
                        QuestionDetailRepository questionDetailRepository = component.questionDetailRepositoryProvider.get();
                        instance = new GetQuestionDetailService(questionDetailRepository);
                        break;
                    }
                case 99:
                    {
                        ContentAPI api = component.contentApiProvider.get();
                        TokenProvider tokenProvider = component.tokenProviderProvider.get();
                        m20.b_2 dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new QuestionDetailRepositoryImpl(api, tokenProvider, dispatcher);
                        break;
                    }
                // Ids 0 to 99 all have a case above, so this default is reached only by ids -99 to
                // -1. Ids of -100 and below fail in the range check instead.
                default:
                    {
                        int failedId = this.id;
                        throw new AssertionError(failedId);
                    }
            }
            // The cast to T is unchecked, so nothing here checks the object against the field's
            // declared type. A wrong id shows up as a ClassCastException where the caller first
            // uses the value as that type, not at this line and not in the AppComponent
            // constructor. For example, a PreferenceStore provider built with id 6 would return a
            // DeviceInfoSourceImpl and fail only at its user.
            return (T) instance;
        }
    }
}
