/*
 * Builds the application's object graph and holds every shared instance in it. Each binding has an
 * integer id. The constructor wraps one ProvidingProvider per id in DoubleCheck, so the first
 * get() builds the object and later calls return that same instance. ProvidingProvider.get()
 * switches on the id to build ids 0 to 99 and sends ids 100 to 161 to provideHighIndex(). Each
 * case pulls its inputs from other cached providers or from small helper methods, and those
 * helpers build a fresh object on every call. AppFlavor.CURRENT picks between the player and admin
 * versions of app initialization and email login.
 */
package app.di;

import android.content.Context;

import app.account.FetchAndSaveAccountLogic;
import app.account.GetAccountLogic;
import app.account.service.ChangeAccountService;
import app.account2.AnalyticsTracker;
import app.account2.AuthAdapter;
import app.account2.ConsumeAdapter;
import app.account2.CourseCurriculumAdapter;
import app.account2.KlassRoomEnterAdapter;
import app.account2.LessonAdapter;
import app.account2.ResetPasswordAdapter;
import app.data.answer.AnswerRepositoryImpl;
import app.answer.service.CreateAnswerService;
import app.answer.service.DeleteAnswerService;
import app.answer.service.ModifyAnswerService;
import ui.DeviceRepository;
import appmodule.SingletonProviders;
import notice.GetKlassNoticeService;
import app.auth.logic.ExecutePostLoginLogic;
import app.auth.logic.IsMainAccountHasValidTokenLogic;
import app.auth.logic.RecoverLoginFailLogic;
import app.auth.service.AdminEmailLoginService;
import app.auth.service.GetLoggableTenantPreviewService;
import app.auth.service.LogoutService;
import app.auth.service.PlayerEmailLoginService;
import app.auth.service.ResetPasswordService;
import app.board3.BoardItemCommentRepositoryImpl;
import app.board3.BoardItemFavoriteRepositoryImpl;
import app.board3.BoardItemRepositoryImpl;
import app.board3.BoardRepositoryImpl;
import com.google.android.gms.internal.measurement.n8_2;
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
import app.consumption2.DownloadConsumeLogic;
import app.consumption2.PlayConsumptionLogic;
import domain.consumption.service.PlayConsumptionService;
import app.course2.GetAllMyCourseTicketsService;
import app.course2.GetCourseCurriculumService;
import app.data.dao.ConsumptionDao;
import app.domain.device.AppPushTokenRegisterLogic;
import app.download.usecase.DownloadSessionResolver;
import app.download.usecase.DownloadTransaction;
import app.data.download.DownloadedLessonRepositoryImpl;
import welletra.repository.TicketStoreRepositoryImpl;
import app.mapper2.StateProvider;
import mitenia.logic.DeleteDownloadedLessonLogic;
import domain.mitenia.service.CheckPlayableDownloadedLessonService;
import domain.mitenia.service.DeleteDownloadedLessonService;
import domain.mitenia.service.DownloadedLessonSyncToRemoteService;
import domain.mitenia.service.PlayPrepareDownloadedLessonService;
import app.download3.DownloadSignedCookieResolver;
import filedownloader.InternalFileDownloader;
import app.upload2.ImageUploadService;
import flavor.AppFlavor;
import app.gallery.MediaStoreImageSource;
import app.gallery.service.GalleryService;
import app.player.initialize.AdminAppInitializeService;
import app.player.initialize.PlayerAppInitializeService;
import app.network.interceptor.BaseUrlInterceptor;
import app.network.interceptor.ErrorInterceptor;
import app.galvavik.service.FetchKlassRoomService;
import app.galvavik.service.KlassRoomCompletionService;
import ui.KlassRoomTicketRepository;
import data.lesson.LessonRepositoryImpl;
import app.sync.gateway.LessonDetailService;
import app.lesson.download.LessonFlowByChapterService;
import app.lesson.download.LessonSummaryService;
import app.lesson.download.LessonPlaybackTracker;
import app.lesson.download.WifiOnlyVideoGuard;
import playtrack.PlayTrackRepositoryImpl;
import notice.BoardAttachmentDownloadService;
import packages.PackageKeyOrderingRepositoryImpl;
import packages.PackageRepositoryImpl;
import app.ticket.TokenProviderImpl;
import app.repository.remote.RemoteKlassRepositoryImpl;
import app.repository.remote.RemotePackageRepositoryImpl;
import app.repository.remote.TicketProgressRateRepositoryImpl;
import app.repository.remote.TicketStatusRepositoryImpl;
import ticket.service.GetCombineKlassAndPackageService;
import ticket.service.GetRecentKlassService;
import ticket.service.GetTicketProgressRateService;
import app.question2.QuestionDetailRepositoryImpl;
import app.question2.QuestionRepositoryImpl;
import app.question.service.CreateQuestionService;
import app.question.service.DeleteQuestionService;
import app.question.service.GetQuestionDetailService;
import app.question.service.ModifyQuestionService;
import app.question.service.QuestionQueryService;
import ui.NotificationRepositoryImpl;
import ui.SignRepositoryImpl;
import ui.UrgentAnnouncementRepositoryImpl;
import ui.VideoMetaDataRepositoryImpl;
import app.storage.file.FileStorage;
import app.data.tenant.LocalTenantRepository;
import app.data.tenant.RemoteTenantRepository;
import tenant.logic.FetchAndUpdateTenantLogic;
import tenant.logic.GetCurrentTenantLogic;
import app.valronix.TenantPreviewRepositoryImpl;
import app.track2.GetTrackService;

import java.util.concurrent.TimeUnit;

import account.data.AccountRepository;
import account.data.AccountSettingsStore;
import account.repository.LocalAccountRepository;
import account.repository.RemoteAccountRepositoryImpl;
import analytics.AnalyticsLogger;
import app.account.service.AccountServiceAdapter;
import app.account2.UserIdentityTracker;
import app.api.AuthRemoteSource;
import app.api.FlowRemoteSource;
import app.api.ItemRemoteSource;
import app.api.ListRemoteSource;
import app.api.UpdateRemoteSource;
import app.auth.service.GetCurrentTenantWebUrlWithSSOTokenService;
import app.availability.ServiceAvailability;
import app.availability.ServiceAvailabilityImpl;
import app.board.api.CachedItemApi;
import app.board.api.CreateItemApi;
import app.board.api.DeleteItemApi;
import app.board.api.ItemListApi;
import app.board.api.UpdateItemApi;
import app.board.service.BoardItemCommentMutatorService;
import app.board.service.BoardItemCommentQueryService;
import app.board.service.BoardItemMutatorService;
import app.board.service.BoardItemQueryService;
import app.board.service.BoardQueryService;
import app.board3.BoardItemPreviewPagerFactory;
import app.boarddata.BoardItemDataSource;
import app.callback.ActionHandler;
import app.callback2.StringCallback;
import app.callback2.SuspendingCallback;
import app.callback2.SuspendingStringCallback;
import app.content.ContentHolder;
import app.content.ContentSource;
import app.content.ContentTask;
import app.content2.ContentFetcher;
import app.course.CourseCurriculumRepositoryImpl;
import app.course.CourseTicketDetailRepositoryImpl;
import app.course.CourseTicketRepositoryImpl;
import app.course2.GetCourseDetailService;
import app.course2.IssueCourseCurriculumItemService;
import app.data.dao.ClassDao;
import app.data.dao.ContentDao;
import app.data.dao.LocalChapterDao;
import app.data.dao.ProfileDao;
import app.data.dao.ProgressDao;
import app.data.dao.QuizDao;
import app.data.dao.SessionDao;
import app.data.dao.SubjectDao;
import app.data.dao.VideoDao;
import app.data.download.LocalChapterRepository;
import app.datasource.EventSaver;
import app.datasource.EventUpserter;
import app.datasource.FlagSetter;
import app.datasource.SerializableStore;
import app.datasource.StringSource;
import app.datastore.DataStoreHelper;
import app.datastore.DataStoreHelperImpl;
import app.download.DownloadStarter;
import app.download.lesson.DownloadRestartService;
import app.download.lesson.VideoLessonDownloadService;
import app.download.port.DownloadPolicy;
import app.download.port.LessonDownloadStore;
import app.events2.EventSender;
import app.feedback.FeedbackReporter;
import app.fetch.Fetcher;
import app.fetch2.LongLookup;
import app.fetch2.StringPairFetcher;
import app.galvavik.service.GetOfflineKlassRoomService;
import app.i18n.DictionaryStringProvider;
import app.klass.adapter.PackageRepositoryAdapter;
import app.klass.usecase.ChapterListSource;
import app.klass.usecase.ChapterLoader;
import app.klass.usecase.ChapterSource;
import app.lecture.LectureDataSource;
import app.lecture.LectureDetailSource;
import app.lecture.LectureSaver;
import app.lecture.LectureStore;
import app.lecture.TicketSubmitter;
import app.lesson.ConsumptionRepositoryImpl;
import app.lesson.LessonConsumptionFetcher;
import app.lesson.download.LessonAttachmentDownloadService;
import app.lesson.download.LessonConsumptionStore;
import app.lesson2.LessonProvider;
import app.model.TextFormatter;
import app.network.ApiClientFactory;
import app.network.api.CodeVerifier;
import app.network.api.ContentUploader;
import app.network.api.PageFetcher;
import app.network.api.TokenService;
import app.network.interceptor.AuthorizationInterceptor;
import app.network.interceptor.HeaderInterceptor;
import app.network.interceptor.LoggingInterceptor;
import app.preview.DownloadedPreviewService;
import app.preview.DownloadedLessonSource;
import app.preview.PreviewClearerImpl;
import app.qrcode.QRCodeRepositoryImpl;
import app.remote.RemoteCommentApi;
import app.remote.RemoteCommentLookup;
import app.remote.RemoteCommentPager;
import app.remote.RemoteCommentReader;
import app.remote.RemoteCommentStream;
import app.remote.RemoteCommentWriter;
import app.remote.api.ChannelResolver;
import app.remote.api.RelatedVideoSource;
import app.remote.api.VideoListSource;
import app.remote.api.VideoUpdater;
import app.remote.api2.LocalStore;
import app.remote.api2.RemoteAccountApi;
import app.remote.api2.RemoteResultApi;
import app.remote.api2.RemoteSessionApi;
import app.remote2.ClassSource;
import app.remote2.LectureSource;
import app.remote3.RemoteRecordSource;
import app.remote3.TextProvider;
import app.repository.ApiService;
import app.repository.StorageSource;
import app.repository2.ResultHandler;
import app.repository2.SyncSource;
import app.repository3.AlarmConfigurationRepositoryImpl;
import app.repository3.GlobalConfigurationRepositoryImpl;
import app.service.ApiGateway;
import app.sollalin.UrgentAnnouncementService;
import app.source.ResultFetcher;
import app.storage.LocalStorageImpl;
import app.storage.file.RequestSender;
import app.sync.SelectedItemsSource;
import app.sync.SyncRequestHandler;
import app.sync.SyncStateStore;
import app.sync.SyncTaskRunner;
import app.sync.VersionProvider;
import app.syvonia.KlassRoomCompletionRepositoryImpl;
import app.syvonia.KlassRoomRepositoryImpl;
import app.tenant.GetTenantService;
import app.tenant.TenantFlowSource;
import app.tenant.TenantProviderDelegate;
import app.ticket.TicketTokenProviderImpl;
import app.ticket.port.TicketDataPort;
import app.token.PlayTokenSource;
import app.update2.AppUpdateInfoFetcher;
import app.update2.MinimumVersionRepository;
import app.upload3.UploadRequestBuilder;
import app.video.FetchVideoMetaDataService;
import app.webview.WebViewBridge;
import catalog.CatalogRepository;
import chapter.data.SyncGateway;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.ResolvingDataSource;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import config.service.AlarmConfigurationServiceImpl;
import config.service.GlobalConfigurationServiceImpl;
import consumption2.ConsumptionGateway;
import consumption2.RemoteConsumptionSource;
import contract.Port;
import converter.Mapper;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import data.remote.FileDetailsSource;
import data.remote.FileRemoteDataSource;
import data.remote.FileUploadService;
import data.remote.FileUrlProvider;
import data.remote.FileVisibilityUpdater;
import data.source.LatestLoader;
import data.source.LessonSource;
import data.source.TicketObserver;
import data.upload.MultipartUploader;
import data.upload.PreSignedUrlRepositoryImpl;
import domain.consumption.service.GetLessonConsumptionService;
import domain.ticket.api.LessonLookup;
import domain.ticket.api.TicketLookup;
import download.api.DownloadGateway;
import download.port.DownloadPort;
import downloaded.repository.DownloadRepository;
import feedback.adapter.FeedBackAdapter;
import feedback.mapping.FeedBackRequestMapper;
import feedback.remote.AccountRemoteSource;
import feedback.remote.FeedBackRemoteSource;
import feedback.remote.SubmissionRemoteSource;
import feedback.storage.FeedBackStorage;
import filedownloader.SharedFileDownloaderImpl;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.CoroutineDispatcher;
import lesson.data.RemoteSource;
import lesson.download2.SaveDownloadLessonLogic;
import lookup.Lookup;
import menu.model.MenuItemsSource;
import notice.paging.NoticePagingProvider;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import port.CourseCurriculumPort;
import port.PortAdapter;
import callback.ResultCallback;
import qrcode.GetQRCodeService;
import retrofit2.Retrofit;
import submission.SubmissionApi;
import ui.KlassTicketRepository;
import ui.KlassTicketTokenRepository;
import validation.KeyChecker;
import java.util.Arrays;
import java.util.concurrent.Executor;

/**
 * ViewComponent supplies the builder and inject hooks that are overridden further down. The many
 * Provider fields below are read through a component reference by the nested ProvidingProvider and
 * by the static helpers, and those reads happen only when a binding is requested.
 */
public final class AppComponent extends ViewComponent {
    /**
     * Passed to the builders returned by retainedComponentBuilder() and serviceComponentBuilder();
     * it always refers to this same component.
     */
    public final AppComponent self = this;
    /**
     * Supplies the application Context. Each binding that needs a Context, and
     * downloadFileCleaner(), unwraps it through ApplicationContextModule_ProvideContextFactory and
     * null-checks it right away.
     */
    public final ApplicationContextModule appContext;
    /**
     * Read only to obtain a CoroutineDispatcher through SingletonProviders.provideDispatcher. That
     * call runs once for each binding that takes a dispatcher, with no DoubleCheck around it.
     */
    public final AppConfig appConfig;
    /**
     * Id 6: ServiceAvailabilityImpl built from the application Context. Only id 5 reads it.
     */
    public Provider<ServiceAvailability> deviceInfoSourceProvider;
    /**
     * Id 7: DataStoreHelperImpl. It is the one preference store instance, shared by ids 5, 56, 60,
     * 108 and 157.
     */
    public Provider<DataStoreHelper> preferenceStoreProvider;
    /**
     * Id 5: DeviceRepository typed as SyncStateStore. It is read by the header interceptor (id 4)
     * and by services such as logout, playback consumption, lesson attachment and video downloads.
     */
    public Provider<SyncStateStore> deviceRepositoryProvider;
    /**
     * Id 4: HeaderInterceptor. It is first in the interceptor list of each of the three HTTP
     * clients (ids 3, 18 and 67).
     */
    public Provider<HeaderInterceptor> defaultHeaderInterceptorProvider;
    /**
     * Id 8: HttpLoggingInterceptor set to BASIC. The same instance goes into all three HTTP
     * clients.
     */
    public Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    /**
     * Id 11: the database returned by SingletonProviders.provideAppDatabase. Each DAO binding
     * reads this one instance and calls one getter on it.
     */
    public Provider<AppDatabase> appDatabaseProvider;
    /**
     * Id 10: the ConsumptionDao returned by getFavoriteDao(). It is read by the base URL
     * interceptor, the token providers, the local tenant repository and the remote account
     * repository.
     */
    public Provider<ConsumptionDao> tenantDaoProvider;
    /**
     * Id 12: the ProgressDao returned by getAlbumDao(). It backs the local account repository (id
     * 26) and several remote repositories that also take a DAO.
     */
    public Provider<ProgressDao> accountDaoProvider;
    /**
     * Id 9: BaseUrlInterceptor. Only the main Retrofit client (id 3) includes it.
     */
    public Provider<BaseUrlInterceptor> baseUrlInterceptorProvider;
    public Provider<ErrorInterceptor> errorInterceptorProvider;
    public Provider<LoggingInterceptor> sentryInterceptorProvider;
    /**
     * Id 3: the main Retrofit instance. The InventoryAPI, CrmAPI, SettingAPI, AccountAPI,
     * HubContentAPI, ContentAPI and FileAPI proxies are all created from it.
     */
    public Provider<Retrofit> retrofitProvider;
    public Provider<InventoryAPI> inventoryApiProvider;
    public Provider<QuizDao> tokenDaoProvider;
    /**
     * Id 18: the second Retrofit instance, built without BaseUrlInterceptor. Only AccountAuthAPI
     * (id 17) and SharedAPI (id 51) are created from it.
     */
    public Provider<Retrofit> hubRetrofitProvider;
    public Provider<AccountAuthAPI> accountAuthApiProvider;
    /**
     * Id 15: TokenProviderImpl typed as RemoteAccountApi. Many remote repositories in this graph
     * take it next to their API proxy.
     */
    public Provider<RemoteAccountApi> tokenProviderProvider;
    /**
     * Id 1: CourseTicketDetailRepositoryImpl typed as SuspendingStringCallback. Ids 0 and 101 read
     * it.
     */
    public Provider<SuspendingStringCallback> klassListRepositoryProvider;
    public Provider<ChannelResolver> getKlassListUseCaseProvider;
    public Provider<CrmAPI> crmApiProvider;
    public Provider<FileUrlProvider> boardCategoryRepositoryProvider;
    public Provider<ItemRemoteSource> getBoardCategoriesUseCaseProvider;
    public Provider<CourseCurriculumPort> klassRoomEnterPortProvider;
    public Provider<VideoUpdater> enterKlassRoomUseCaseProvider;
    public Provider<StringCallback> klassRepositoryProvider;
    /**
     * Id 26: LocalAccountRepository. It is read by getCurrentTenantLogic(),
     * downloadConsumeLogic(), deleteDownloadedLessonLogic's callers and many services.
     */
    public Provider<AccountRepository> accountLocalRepositoryProvider;
    public Provider<SubjectDao> downloadedChapterDaoProvider;
    public Provider<ContentDao> downloadedLessonDaoProvider;
    public Provider<ProfileDao> lessonConsumptionDaoProvider;
    public Provider<VideoDao> downloadedCourseDaoProvider;
    /**
     * Id 27: TicketStoreRepositoryImpl over the four DAOs of ids 28 to 31, typed as ApiGateway.
     */
    public Provider<ApiGateway> downloadedLessonRepositoryProvider;
    public Provider<RelatedVideoSource> getKlassUseCaseProvider;
    public Provider<TextFormatter> fileStorageProvider;
    public Provider<app.session.AccountRepository> getCurrentAccountUseCaseProvider;
    public Provider<FileRemoteDataSource> boardRepositoryProvider;
    public Provider<ListRemoteSource> getBoardUseCaseProvider;
    public Provider<AuthRemoteSource> getBoardListUseCaseProvider;
    public Provider<FileUploadService> boardItemRepositoryProvider;
    public Provider<FileDetailsSource> boardItemCommentRepositoryProvider;
    public Provider<FlowRemoteSource> getBoardItemsUseCaseProvider;
    public Provider<FileVisibilityUpdater> boardItemFavoriteRepositoryProvider;
    public Provider<UpdateRemoteSource> toggleBoardItemFavoriteUseCaseProvider;
    /**
     * Id 43: LocalTenantRepository. It shares the DownloadRepository type with
     * remoteTenantRepositoryProvider (id 50), so only the field chosen tells the two apart, and a
     * swap would still compile.
     */
    public Provider<DownloadRepository> localTenantRepositoryProvider;
    public Provider<StringPairFetcher> attachmentDownloadUseCaseProvider;
    public Provider<LocalStore> accountRelayPortProvider;
    public Provider<AnalyticsLogger> analyticsPortProvider;
    public Provider<SessionDao> ticketDaoProvider;
    /**
     * Id 48: DownloadedLessonRepositoryImpl over the SessionDao of id 49, typed as
     * CatalogRepository. Many download, login and logout paths read it.
     */
    public Provider<CatalogRepository> ticketStoreRepositoryProvider;
    public Provider<app.session.SessionRepository> changeAccountUseCaseProvider;
    public Provider<SharedAPI> sharedApiProvider;
    public Provider<SettingAPI> settingApiProvider;
    public Provider<DownloadRepository> remoteTenantRepositoryProvider;
    public Provider<AccountAPI> accountApiProvider;
    public Provider<AccountSettingsStore> remoteAccountRepositoryV2Provider;
    public Provider<app.sync.SyncRepository> deviceRegistrationRepositoryProvider;
    public Provider<VersionProvider> versionControlRepositoryProvider;
    public Provider<SyncRequestHandler> storeRepositoryProvider;
    public Provider<ContentFetcher> appInitializeUseCaseProvider;
    public Provider<ActionHandler> urgentAnnouncementRepositoryProvider;
    public Provider<TicketLookup> signStoreProvider;
    public Provider<app.board.data.ItemRepository> getUrgentAnnouncementUseCaseProvider;
    public Provider<LatestLoader> getCurrentTenantUseCaseProvider;
    public Provider<FlagSetter> refreshLoginUseCaseProvider;
    public Provider<LessonDetailService> remoteConsumptionRepositoryProvider;
    public Provider<RemoteConsumptionSource> lessonConsumptionUseCaseProvider;
    /**
     * Id 67: a standalone OkHttpClient with fixed timeouts. Only id 66 reads it.
     */
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<UploadRequestBuilder> httpFileDownloaderProvider;
    public Provider<TextProvider> lessonDownloadPortProvider;
    public Provider<LessonSource> getLoggableTenantUseCaseProvider;
    public Provider<RemoteCommentReader> wifiOnlyVideoGuardProvider;
    public Provider<HubContentAPI> hubContentApiProvider;
    public Provider<LessonLookup> signRepositoryProvider;
    public Provider<ClassDao> consumptionDaoProvider;
    public Provider<app.sync.gateway.SyncRepository> localConsumptionRepositoryProvider;
    public Provider<DownloadGateway> consumePortProvider;
    public Provider<ConsumptionGateway> playConsumptionUseCaseProvider;
    public Provider<Lookup> videoMetaDataRepositoryProvider;
    public Provider<BoardItemDataSource> getVideoMetaDataUseCaseProvider;
    public Provider<RemoteCommentApi> lessonPlaybackTrackerProvider;
    public Provider<RemoteCommentPager> lessonSummaryUseCaseProvider;
    public Provider<RemoteCommentWriter> lessonAttachmentDownloadUseCaseProvider;
    /**
     * Id 82: KlassTicketTokenRepository typed as TokenService. It is read by
     * downloadConsumeLogic() and by the signed-cookie resolver (id 160).
     */
    public Provider<TokenService> ticketTokenRepositoryProvider;
    public Provider<PlayTokenSource> klassRoomTicketRepositoryProvider;
    public Provider<DownloadSessionResolver> downloadTransactionProvider;
    public Provider<app.repository2.ItemRepository> deleteDownloadedLessonUseCaseProvider;
    public Provider<SuspendingCallback> myCourseTicketRepositoryProvider;
    public Provider<VideoListSource> getAllMyCourseTicketsUseCaseProvider;
    public Provider<EventSender> trackRepositoryProvider;
    public Provider<FeedBackStorage> getTrackUseCaseProvider;
    public Provider<ContentAPI> contentApiProvider;
    public Provider<ApiService> questionRepositoryProvider;
    public Provider<CreateItemApi> createQuestionUseCaseProvider;
    public Provider<ItemListApi> questionQueryUseCaseProvider;
    public Provider<FileAPI> fileApiProvider;
    public Provider<RequestSender> fileRemoteRepositoryProvider;
    public Provider<FileStorage> fileLocalRepositoryProvider;
    public Provider<Fetcher> imageUploadUseCaseProvider;
    public Provider<UpdateItemApi> modifyQuestionUseCaseProvider;
    public Provider<StorageSource> questionDetailRepositoryProvider;
    public Provider<CachedItemApi> getQuestionDetailUseCaseProvider;
    public Provider<DeleteItemApi> deleteQuestionUseCaseProvider;
    public Provider<ContentUploader> ticketRepositoryProvider;
    public Provider<CodeVerifier> ticketDetailRepositoryProvider;
    public Provider<RemoteRecordSource> courseCurriculumPortProvider;
    public Provider<remote.TicketSource> packageRepositoryProvider;
    public Provider<LocalChapterDao> playTrackDaoProvider;
    public Provider<SyncGateway> playTrackRepositoryProvider;
    public Provider<SyncTaskRunner> settingsRepositoryProvider;
    public Provider<LectureStore> remotePackageRepositoryProvider;
    public Provider<LectureDataSource> packageKeyOrderingRepositoryProvider;
    public Provider<SubmissionRemoteSource> getCourseCurriculumUseCaseProvider;
    public Provider<TicketSubmitter> notificationRepositoryProvider;
    public Provider<RemoteSource> lessonRepositoryProvider;
    public Provider<RemoteCommentStream> lessonFlowByChapterUseCaseProvider;
    public Provider<LectureDetailSource> ticketProgressRateRepositoryProvider;
    public Provider<ChapterLoader> getTicketProgressRateUseCaseProvider;
    public Provider<WebViewBridge> boardAttachmentDownloadServiceProvider;
    public Provider<LessonDownloadStore> getSettingsUseCaseProvider;
    public Provider<KeyChecker> lessonPortProvider;
    public Provider<ResultHandler> downloadedLessonSyncToRemoteUseCaseProvider;
    public Provider<FeedBackRemoteSource> getDownloadedCourseUseCaseProvider;
    public Provider<ContentSource> klassRoomCompletionUseCaseProvider;
    public Provider<SubmissionApi> answerRepositoryProvider;
    public Provider<app.remote2.TicketSource> createAnswerUseCaseProvider;
    public Provider<ClassSource> modifyAnswerUseCaseProvider;
    public Provider<LectureSource> deleteAnswerUseCaseProvider;
    public Provider<DownloadPort> noticeRepositoryProvider;
    public Provider<LongLookup> getKlassNoticeUseCaseProvider;
    public Provider<TicketDataPort> getPackageUseCaseProvider;
    public Provider<PageFetcher> klassDetailRepositoryProvider;
    public Provider<AccountRemoteSource> getKlassDetailUseCaseProvider;
    public Provider<RemoteSessionApi> authPortProvider;
    public Provider<StringSource> logoutUseCaseProvider;
    public Provider<SyncSource> playPrepareDownloadedLessonUseCaseProvider;
    public Provider<ContentHolder> offlineKlassRoomUseCaseProvider;
    public Provider<ContentTask> fetchKlassRoomUseCaseProvider;
    public Provider<app.repository2.SessionRepository> checkPlayableDownloadedLessonUseCaseProvider;
    public Provider<Mapper> imageSourceProvider;
    public Provider<ResultFetcher> galleryRepositoryProvider;
    public Provider<Port> galleryUseCaseProvider;
    public Provider<TicketObserver> getTenantWebUrlUseCaseProvider;
    public Provider<ChapterListSource> getRecentKlassUseCaseProvider;
    public Provider<RemoteCommentLookup> lessonDetailUseCaseProvider;
    public Provider<MenuItemsSource> deviceLogSourceProvider;
    public Provider<LessonProvider> feedbackUseCaseProvider;
    /**
     * Id 146: RemoteKlassRepositoryImpl. It shares the LectureStore type with
     * remotePackageRepositoryProvider (id 109), so swapping the two fields would still compile.
     */
    public Provider<LectureStore> remoteKlassRepositoryProvider;
    public Provider<ChapterSource> getCombineKlassAndPackageUseCaseProvider;
    public Provider<ResultCallback> tenantPreviewRepositoryProvider;
    public Provider<SerializableStore> getLoggableTenantPreviewUseCaseProvider;
    public Provider<RemoteResultApi> resetPasswordPortProvider;
    public Provider<EventUpserter> resetPasswordUseCaseProvider;
    public Provider<EventSaver> emailLoginUseCaseProvider;
    public Provider<DownloadTransaction> downloadSessionResolverProvider;
    public Provider<FeedBackRequestMapper> profileRepositoryProvider;
    public Provider<StateProvider> updateProfileUseCaseProvider;
    public Provider<LectureSaver> ticketStatusRepositoryProvider;
    public Provider<SelectedItemsSource> appFlagRepositoryProvider;
    public Provider<DownloadPolicy> getAppFlagUseCaseProvider;
    /**
     * Id 160: the resolver built from the ticket token repository (id 82) and the LessonLookup of
     * id 70. Id 159 places it in front of HTTP reads.
     */
    public Provider<DownloadSignedCookieResolver> downloadSignedCookieResolverProvider;
    /**
     * Id 159: a ResolvingDataSource.Factory wrapped around a DefaultHttpDataSource.Factory. The
     * download manager's cache data source uses it as its upstream.
     */
    public Provider<DataSource.Factory> dataSourceFactoryProvider;
    /**
     * Id 161: the Cache that id 158 plugs into its CacheDataSource.Factory.
     */
    public Provider<Cache> cacheProvider;
    /**
     * Id 158: the ExoPlayer DownloadManager. Its index, downloader factory and cache are all built
     * inside case 158.
     */
    public Provider<DownloadManager> downloadManagerProvider;

    /**
     * Stores the two modules and creates one DoubleCheck-wrapped provider per field. No binding is
     * built here. ProvidingProvider reads the component's fields only when get() runs, so every
     * field has to be assigned before the first request. DoubleCheck stores a result only after a
     * successful build, so a get() that throws caches nothing and the next call tries again.
     */
    public AppComponent(ApplicationContextModule appContext, AppConfig appConfig) {
        this.appContext = appContext;
        this.appConfig = appConfig;
        // The assignments follow dependency order. For example, ids 6 and 7 are set here before id
        // 5, which reads both. Because reads are lazy, the only strict rule is that all fields are
        // set before anything calls get().
        deviceInfoSourceProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 6));
        preferenceStoreProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 7));
        deviceRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 5));
        defaultHeaderInterceptorProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 4));
        httpLoggingInterceptorProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 8));
        appDatabaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 11));
        tenantDaoProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 10));
        accountDaoProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 12));
        baseUrlInterceptorProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 9));
        errorInterceptorProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 13));
        sentryInterceptorProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 14));
        // Id 3 is assigned after ids 4, 8, 9, 13 and 14, which are the interceptors it combines.
        // The InventoryAPI proxy (id 2) comes right after it.
        retrofitProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 3));
        inventoryApiProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 2));
        tokenDaoProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 16));
        hubRetrofitProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 18));
        accountAuthApiProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 17));
        tokenProviderProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 15));
        klassListRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 1));
        getKlassListUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 0));
        crmApiProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 21));
        boardCategoryRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 20));
        getBoardCategoriesUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 19));
        klassRoomEnterPortProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 23));
        enterKlassRoomUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 22));
        klassRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 25));
        accountLocalRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 26));
        downloadedChapterDaoProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 28));
        downloadedLessonDaoProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 29));
        lessonConsumptionDaoProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 30));
        downloadedCourseDaoProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 31));
        downloadedLessonRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 27));
        getKlassUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 24));
        fileStorageProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 32));
        getCurrentAccountUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 33));
        boardRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 35));
        getBoardUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 34));
        getBoardListUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 36));
        boardItemRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 38));
        boardItemCommentRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 39));
        getBoardItemsUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 37));
        boardItemFavoriteRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 41));
        toggleBoardItemFavoriteUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 40));
        localTenantRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 43));
        attachmentDownloadUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 42));
        accountRelayPortProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 46));
        analyticsPortProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 47));
        ticketDaoProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 49));
        ticketStoreRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 48));
        changeAccountUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 45));
        sharedApiProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 51));
        settingApiProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 52));
        remoteTenantRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 50));
        accountApiProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 54));
        remoteAccountRepositoryV2Provider = DoubleCheck.provider(new ProvidingProvider<>(this, 53));
        deviceRegistrationRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 55));
        versionControlRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 56));
        storeRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 57));
        appInitializeUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 44));
        urgentAnnouncementRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 59));
        signStoreProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 60));
        getUrgentAnnouncementUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 58));
        getCurrentTenantUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 61));
        refreshLoginUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 62));
        remoteConsumptionRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 64));
        lessonConsumptionUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 63));
        okHttpClientProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 67));
        httpFileDownloaderProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 66));
        lessonDownloadPortProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 65));
        getLoggableTenantUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 68));
        wifiOnlyVideoGuardProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 69));
        hubContentApiProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 71));
        signRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 70));
        consumptionDaoProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 74));
        localConsumptionRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 73));
        consumePortProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 75));
        playConsumptionUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 72));
        videoMetaDataRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 77));
        getVideoMetaDataUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 76));
        lessonPlaybackTrackerProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 78));
        lessonSummaryUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 79));
        lessonAttachmentDownloadUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 80));
        ticketTokenRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 82));
        klassRoomTicketRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 83));
        downloadTransactionProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 81));
        deleteDownloadedLessonUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 84));
        myCourseTicketRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 86));
        getAllMyCourseTicketsUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 85));
        trackRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 88));
        getTrackUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 87));
        contentApiProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 91));
        questionRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 90));
        createQuestionUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 89));
        questionQueryUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 92));
        fileApiProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 95));
        fileRemoteRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 94));
        fileLocalRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 96));
        imageUploadUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 93));
        modifyQuestionUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 97));
        questionDetailRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 99));
        getQuestionDetailUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 98));
        deleteQuestionUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 100));
        ticketRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 102));
        ticketDetailRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 103));
        courseCurriculumPortProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 104));
        packageRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 105));
        playTrackDaoProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 107));
        playTrackRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 106));
        settingsRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 108));
        remotePackageRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 109));
        packageKeyOrderingRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 110));
        getCourseCurriculumUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 101));
        notificationRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 111));
        lessonRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 113));
        lessonFlowByChapterUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 112));
        ticketProgressRateRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 115));
        getTicketProgressRateUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 114));
        boardAttachmentDownloadServiceProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 116));
        getSettingsUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 117));
        lessonPortProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 119));
        downloadedLessonSyncToRemoteUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 118));
        getDownloadedCourseUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 120));
        klassRoomCompletionUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 121));
        answerRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 123));
        createAnswerUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 122));
        modifyAnswerUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 124));
        deleteAnswerUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 125));
        noticeRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 127));
        getKlassNoticeUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 126));
        getPackageUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 128));
        klassDetailRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 130));
        getKlassDetailUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 129));
        authPortProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 132));
        logoutUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 131));
        playPrepareDownloadedLessonUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 133));
        offlineKlassRoomUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 134));
        fetchKlassRoomUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 135));
        checkPlayableDownloadedLessonUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 136));
        imageSourceProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 139));
        galleryRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 138));
        galleryUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 137));
        getTenantWebUrlUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 140));
        getRecentKlassUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 141));
        lessonDetailUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 142));
        deviceLogSourceProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 144));
        feedbackUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 143));
        remoteKlassRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 146));
        getCombineKlassAndPackageUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 145));
        tenantPreviewRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 148));
        getLoggableTenantPreviewUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 147));
        resetPasswordPortProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 150));
        resetPasswordUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 149));
        emailLoginUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 151));
        downloadSessionResolverProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 152));
        profileRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 154));
        updateProfileUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 153));
        ticketStatusRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 155));
        appFlagRepositoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 157));
        getAppFlagUseCaseProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 156));
        downloadSignedCookieResolverProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 160));
        dataSourceFactoryProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 159));
        cacheProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 161));
        // The download manager is assigned last, after the resolver (160), the data source factory
        // (159) and the cache (161) that it reads.
        downloadManagerProvider = DoubleCheck.provider(new ProvidingProvider<>(this, 158));
    }

    /**
     * Not cached: each call builds a new DownloadConsumeLogic. Its four arguments are the shared
     * instances of ids 26, 48, 82 and 75, in that order. Only id 81 calls it.
     */
    public static DownloadConsumeLogic downloadConsumeLogic(AppComponent component) {
        return new DownloadConsumeLogic(component.accountLocalRepositoryProvider.get(), component.ticketStoreRepositoryProvider.get(),
                component.ticketTokenRepositoryProvider.get(), component.consumePortProvider.get());
    }

    /**
     * Unscoped: each call makes a new GetCurrentTenantLogic. Ids 42, 58, 61, 80, 101, 126 and 131
     * each get their own instance, and all of them read the same account repository (id 26) and
     * local tenant repository (id 43).
     */
    public static GetCurrentTenantLogic getCurrentTenantLogic(AppComponent component) {
        return new GetCurrentTenantLogic(component.accountLocalRepositoryProvider.get(), component.localTenantRepositoryProvider.get());
    }

    /**
     * Each call returns a new RetainedComponentBuilder that holds this component through self.
     */
    @Override
    public final RetainedComponentBuilder retainedComponentBuilder() {
        return new RetainedComponentBuilder(self);
    }

    /**
     * Left empty, so this component gets no member injection of its own. Its state is set entirely
     * in the constructor.
     */
    @Override
    public final void inject() {}

    /**
     * Same pattern as retainedComponentBuilder(): a new builder per call, handed self.
     */
    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilder(self);
    }

    /**
     * Unscoped like downloadFileCleaner(). Ids 45, 62, 84 and 151 each receive a fresh instance
     * with a fresh DownloadStarter, but they all share the CatalogRepository from id 48.
     */
    public final DeleteDownloadedLessonLogic deleteDownloadedLessonLogic() {
        return new DeleteDownloadedLessonLogic(ticketStoreRepositoryProvider.get(), downloadFileCleaner());
    }

    /**
     * Returns a new DownloadStarter on every call. It is used by deleteDownloadedLessonLogic() and
     * by ids 81 and 152, so none of them share one.
     */
    public final DownloadStarter downloadFileCleaner() {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(appContext);
        // If the module yields a null Context, this throws a NullPointerException here instead of
        // passing the null into DownloadStarter.
        Preconditions.checkNotNullFromProvides(context);
        return new DownloadStarter(context);
    }

    /**
     * One ProvidingProvider is created for each id, and the id alone decides what get() builds. T
     * is unchecked: each return casts to T, so if a field's declared type does not match what its
     * id builds, the error shows up as a ClassCastException where the value is used, not here.
     */
    public static final class ProvidingProvider<T> implements Provider<T> {
        public final AppComponent component;
        /**
         * Fixed at construction. Ids 0 to 161 each have a case, and any other value ends in an
         * AssertionError.
         */
        public final int id;

        public ProvidingProvider(AppComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        /** Creates the bindings with ids from 100 to 199. */
        public final T provideHighIndex() {
            // Handles ids 100 to 161 the same way get() handles lower ids. Each case fetches its
            // inputs from cached providers or helper methods, builds the object and returns it
            // cast to T. Ids 162 to 199, which get() also sends here, reach the default branch.
            AppComponent component = this.component;
            int id = this.id;
            switch (id) {
                // DeleteQuestionService over the question repository of id 90. This is the same
                // instance that ids 89, 92 and 97 receive.
                case 100:
                    {
                        ApiService questionRepository = component.questionRepositoryProvider.get();
                        return (T) new DeleteQuestionService(questionRepository);
                    }
                // FetchKlassRoomService takes thirteen positional arguments. Several have loose
                // interface types, so a wrong order may still compile as long as the types match.
                // A fresh tenant logic and a fresh PackageStore are built just for this binding.
                case 101:
                    {
                        ContentUploader ticketRepository = component.ticketRepositoryProvider.get();
                        CodeVerifier ticketDetailRepository = component.ticketDetailRepositoryProvider.get();
                        RemoteRecordSource courseCurriculumPort = component.courseCurriculumPortProvider.get();
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        remote.TicketSource packageRepository = component.packageRepositoryProvider.get();
                        SyncGateway playTrackRepository = component.playTrackRepositoryProvider.get();
                        SyncTaskRunner settingsRepository = component.settingsRepositoryProvider.get();
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        LectureStore remotePackageRepository = component.remotePackageRepositoryProvider.get();
                        // The PackageStore built here wraps the id 109 repository and is not
                        // cached. Id 145 builds its own separate PackageStore around the same
                        // repository.
                        data.bundle.PackageStore packageSource = new data.bundle.PackageStore(remotePackageRepository);
                        LectureDataSource packageKeyOrderingRepository = component.packageKeyOrderingRepositoryProvider.get();
                        ApiGateway downloadedLessonRepository = component.downloadedLessonRepositoryProvider.get();
                        TextProvider lessonDownloadPort = component.lessonDownloadPortProvider.get();
                        SuspendingStringCallback klassListRepository = component.klassListRepositoryProvider.get();
                        return (T) new FetchKlassRoomService(ticketRepository, ticketDetailRepository, courseCurriculumPort,
                                accountLocalRepository, packageRepository, playTrackRepository, settingsRepository, currentTenantLogic,
                                packageSource, packageKeyOrderingRepository, downloadedLessonRepository, lessonDownloadPort,
                                klassListRepository);
                    }
                // KlassRoomRepositoryImpl takes the main-client InventoryAPI, the token provider
                // and a dispatcher obtained from appConfig.
                case 102:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new KlassRoomRepositoryImpl(api, tokenProvider, dispatcher);
                    }
                // Takes the same API and token provider as id 102 but no dispatcher. Typed as
                // CodeVerifier and read by id 101.
                case 103:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new KlassRoomTicketRepository(api, tokenProvider);
                    }
                // KlassRoomEnterAdapter typed as RemoteRecordSource. Only id 101 reads it.
                case 104:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new KlassRoomEnterAdapter(api, tokenProvider);
                    }
                // PackageRepositoryImpl typed as remote.TicketSource. Id 101 reads it, and id 128
                // wraps it in PackageRepositoryAdapter.
                case 105:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new PackageRepositoryImpl(api, tokenProvider);
                    }
                // LocalChapterRepository over the DAO of id 107 plus a dispatcher, typed as
                // SyncGateway. Ids 101, 112 and 134 share it.
                case 106:
                    {
                        LocalChapterDao playTrackDao = component.playTrackDaoProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new LocalChapterRepository(playTrackDao, dispatcher);
                    }
                case 107:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        LocalChapterDao playTrackDao = database.getGenreDao();
                        // Throws NullPointerException on a null getGenreDao() result, so
                        // DoubleCheck never stores null for this id.
                        Preconditions.checkNotNullFromProvides(playTrackDao);
                        return (T) playTrackDao;
                    }
                // GlobalConfigurationRepositoryImpl takes both the Context and the shared
                // preference store (id 7). It is typed as SyncTaskRunner and read by ids 101, 117
                // and 120.
                case 108:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        DataStoreHelper preferenceStore = component.preferenceStoreProvider.get();
                        return (T) new GlobalConfigurationRepositoryImpl(context, preferenceStore);
                    }
                // RemotePackageRepositoryImpl typed as LectureStore. Ids 101 and 145 each wrap it
                // in a new PackageStore.
                case 109:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new RemotePackageRepositoryImpl(api, tokenProvider);
                    }
                // A local-only binding. It takes the ProfileDao of id 30, the ProgressDao of id 12
                // and a dispatcher, with no API proxy.
                case 110:
                    {
                        ProfileDao lessonConsumptionDao = component.lessonConsumptionDaoProvider.get();
                        ProgressDao accountDao = component.accountDaoProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new PackageKeyOrderingRepositoryImpl(lessonConsumptionDao, accountDao, dispatcher);
                    }
                // KlassTicketRepository takes the InventoryAPI, token provider and dispatcher. It
                // is typed as TicketSubmitter.
                case 111:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new KlassTicketRepository(api, tokenProvider, dispatcher);
                    }
                // LessonFlowByChapterService combines the local download store (id 48), the local
                // chapter repository (id 106) and the remote lesson repository (id 113), in that
                // order.
                case 112:
                    {
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        SyncGateway playTrackRepository = component.playTrackRepositoryProvider.get();
                        RemoteSource lessonRepository = component.lessonRepositoryProvider.get();
                        return (T) new LessonFlowByChapterService(ticketStoreRepository, playTrackRepository, lessonRepository);
                    }
                // LessonRepositoryImpl typed as RemoteSource. Ids 112, 135 and 142 share it.
                case 113:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new LessonRepositoryImpl(api, tokenProvider, dispatcher);
                    }
                // GetTicketProgressRateService over the repository of id 115. It is typed as
                // ChapterLoader.
                case 114:
                    {
                        LectureDetailSource ticketProgressRateRepository = component.ticketProgressRateRepositoryProvider.get();
                        return (T) new GetTicketProgressRateService(ticketProgressRateRepository);
                    }
                // TicketProgressRateRepositoryImpl takes an API proxy and token provider but,
                // unlike ids 102 and 113, no dispatcher.
                case 115:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new TicketProgressRateRepositoryImpl(api, tokenProvider);
                    }
                // WebViewBridge takes the token provider directly, plus the
                // BoardAttachmentDownloadService of id 42 typed as StringPairFetcher.
                case 116:
                    {
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        StringPairFetcher attachmentDownloadUseCase = component.attachmentDownloadUseCaseProvider.get();
                        return (T) new WebViewBridge(tokenProvider, attachmentDownloadUseCase);
                    }
                // GlobalConfigurationServiceImpl wraps the configuration repository of id 108. It
                // is exposed as LessonDownloadStore.
                case 117:
                    {
                        SyncTaskRunner settingsRepository = component.settingsRepositoryProvider.get();
                        return (T) new GlobalConfigurationServiceImpl(settingsRepository);
                    }
                // PlayPrepareDownloadedLessonService takes the local download store (id 48), the
                // account repository and the LessonAdapter of id 119 typed as KeyChecker.
                case 118:
                    {
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        KeyChecker lessonPort = component.lessonPortProvider.get();
                        return (T) new PlayPrepareDownloadedLessonService(ticketStoreRepository, accountLocalRepository, lessonPort);
                    }
                // LessonAdapter over InventoryAPI and the token provider. Only id 118 reads it.
                case 119:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new LessonAdapter(api, tokenProvider);
                    }
                // GetOfflineKlassRoomService is built only from on-device sources: the four-DAO
                // repository (id 27) and the configuration repository (id 108).
                case 120:
                    {
                        ApiGateway downloadedLessonRepository = component.downloadedLessonRepositoryProvider.get();
                        SyncTaskRunner settingsRepository = component.settingsRepositoryProvider.get();
                        return (T) new GetOfflineKlassRoomService(downloadedLessonRepository, settingsRepository);
                    }
                // DownloadedLessonSource needs only the local download store of id 48. It is typed
                // as ContentSource.
                case 121:
                    {
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        return (T) new DownloadedLessonSource(ticketStoreRepository);
                    }
                // The create, modify and delete answer services (ids 122, 124 and 125) all share
                // the AnswerRepositoryImpl built by id 123.
                case 122:
                    {
                        SubmissionApi answerRepository = component.answerRepositoryProvider.get();
                        return (T) new CreateAnswerService(answerRepository);
                    }
                // AnswerRepositoryImpl uses the ContentAPI of id 91, which comes from the main
                // Retrofit client, plus the token provider and a dispatcher.
                case 123:
                    {
                        ContentAPI api = component.contentApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new AnswerRepositoryImpl(api, tokenProvider, dispatcher);
                    }
                // Takes the same answer repository as ids 122 and 125.
                case 124:
                    {
                        SubmissionApi answerRepository = component.answerRepositoryProvider.get();
                        return (T) new ModifyAnswerService(answerRepository);
                    }
                // Takes the same answer repository as ids 122 and 124.
                case 125:
                    {
                        SubmissionApi answerRepository = component.answerRepositoryProvider.get();
                        return (T) new DeleteAnswerService(answerRepository);
                    }
                // GetKlassNoticeService takes the notice source of id 127 and a fresh
                // GetCurrentTenantLogic.
                case 126:
                    {
                        DownloadPort noticeRepository = component.noticeRepositoryProvider.get();
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        return (T) new GetKlassNoticeService(noticeRepository, currentTenantLogic);
                    }
                // NoticePagingProvider is built on the CRM API (id 21), not InventoryAPI, plus the
                // token provider.
                case 127:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new NoticePagingProvider(api, tokenProvider);
                    }
                // PackageRepositoryAdapter turns the id 105 package repository into the
                // TicketDataPort type.
                case 128:
                    {
                        remote.TicketSource packageRepository = component.packageRepositoryProvider.get();
                        return (T) new PackageRepositoryAdapter(packageRepository);
                    }
                // KlassRoomCompletionService over the completion repository of id 130. It is typed
                // as AccountRemoteSource.
                case 129:
                    {
                        PageFetcher klassDetailRepository = component.klassDetailRepositoryProvider.get();
                        return (T) new KlassRoomCompletionService(klassDetailRepository);
                    }
                // KlassRoomCompletionRepositoryImpl over InventoryAPI and the token provider,
                // typed as PageFetcher.
                case 130:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new KlassRoomCompletionRepositoryImpl(api, tokenProvider);
                    }
                // GetCurrentTenantWebUrlWithSSOTokenService takes a fresh tenant logic and the
                // AuthAdapter of id 132.
                case 131:
                    {
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        RemoteSessionApi authPort = component.authPortProvider.get();
                        return (T) new GetCurrentTenantWebUrlWithSSOTokenService(currentTenantLogic, authPort);
                    }
                // AuthAdapter over AccountAPI and the token provider. The email login service (id
                // 151) also uses it as its authPort.
                case 132:
                    {
                        AccountAPI api = component.accountApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new AuthAdapter(api, tokenProvider);
                    }
                // DownloadedLessonSyncToRemoteService takes both local download stores (ids 48 and
                // 27), the ui.DownloadRepository of id 83 and the account repository, in that
                // order.
                case 133:
                    {
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        ApiGateway downloadedLessonRepository = component.downloadedLessonRepositoryProvider.get();
                        PlayTokenSource klassRoomTicketRepository = component.klassRoomTicketRepositoryProvider.get();
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        return (T) new DownloadedLessonSyncToRemoteService(ticketStoreRepository, downloadedLessonRepository,
                                klassRoomTicketRepository, accountLocalRepository);
                    }
                // DownloadedPreviewService reads only local stores: account, local chapters (id
                // 106), package ordering (id 110) and both download repositories.
                case 134:
                    {
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        SyncGateway playTrackRepository = component.playTrackRepositoryProvider.get();
                        LectureDataSource packageKeyOrderingRepository = component.packageKeyOrderingRepositoryProvider.get();
                        ApiGateway downloadedLessonRepository = component.downloadedLessonRepositoryProvider.get();
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        return (T) new DownloadedPreviewService(accountLocalRepository, playTrackRepository, packageKeyOrderingRepository,
                                downloadedLessonRepository, ticketStoreRepository);
                    }
                // PreviewClearerImpl takes the account repository, the id 83 repository and the
                // remote lesson repository of id 113.
                case 135:
                    {
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        PlayTokenSource klassRoomTicketRepository = component.klassRoomTicketRepositoryProvider.get();
                        RemoteSource lessonRepository = component.lessonRepositoryProvider.get();
                        return (T) new PreviewClearerImpl(accountLocalRepository, klassRoomTicketRepository, lessonRepository);
                    }
                // CheckPlayableDownloadedLessonService takes the two local download stores, with
                // id 27 passed before id 48.
                case 136:
                    {
                        ApiGateway downloadedLessonRepository = component.downloadedLessonRepositoryProvider.get();
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        return (T) new CheckPlayableDownloadedLessonService(downloadedLessonRepository, ticketStoreRepository);
                    }
                // This is the outer link of a three-step chain. Id 137 wraps 138, and 138 wraps
                // 139. PortAdapter receives the FeedBackAdapter typed as ResultFetcher.
                case 137:
                    {
                        ResultFetcher galleryRepository = component.galleryRepositoryProvider.get();
                        return (T) new PortAdapter(galleryRepository);
                    }
                // FeedBackAdapter takes the account repository and the FeedbackReporter of id 139,
                // which is typed as Mapper.
                case 138:
                    {
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        Mapper imageSource = component.imageSourceProvider.get();
                        return (T) new FeedBackAdapter(accountLocalRepository, imageSource);
                    }
                case 139:
                    // FeedbackReporter takes no dependencies, so its case needs no braces or
                    // lookups.
                    return (T) new FeedbackReporter();
                // Builds a b0_2 from the account repository and the local tenant repository, then
                // wraps it in a TenantFlowSource. The b0_2 has no provider of its own, so only the
                // outer object is cached.
                case 140:
                    {
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        DownloadRepository tenantRepository = component.localTenantRepositoryProvider.get();
                        com.google.android.gms.internal.measurement.b0_2 tenantWebUrlSource = new com.google.android.gms.internal.measurement.b0_2(
                                accountLocalRepository, tenantRepository);
                        return (T) new TenantFlowSource(tenantWebUrlSource);
                    }
                // GetRecentKlassService over the klass repository of id 146.
                case 141:
                    {
                        LectureStore remoteKlassRepository = component.remoteKlassRepositoryProvider.get();
                        return (T) new GetRecentKlassService(remoteKlassRepository);
                    }
                // LessonSummaryService uses the same remote lesson repository as ids 112 and 135.
                case 142:
                    {
                        RemoteSource lessonRepository = component.lessonRepositoryProvider.get();
                        return (T) new LessonSummaryService(lessonRepository);
                    }
                // GalleryService over the MediaStoreImageSource of id 144, which is typed as
                // MenuItemsSource.
                case 143:
                    {
                        MenuItemsSource deviceLogSource = component.deviceLogSourceProvider.get();
                        return (T) new GalleryService(deviceLogSource);
                    }
                // MediaStoreImageSource needs only the application Context.
                case 144:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        return (T) new MediaStoreImageSource(context);
                    }
                // Builds two uncached wrappers: a PackageStore over id 109 and a data.klass.Symbol
                // over id 146. The service takes the klass source first and the package source
                // second.
                case 145:
                    {
                        LectureStore remotePackageRepository = component.remotePackageRepositoryProvider.get();
                        data.bundle.PackageStore packageSource = new data.bundle.PackageStore(remotePackageRepository);
                        LectureStore remoteKlassRepository = component.remoteKlassRepositoryProvider.get();
                        data.klass.Symbol klassSource = new data.klass.Symbol(remoteKlassRepository);
                        return (T) new GetCombineKlassAndPackageService(klassSource, packageSource);
                    }
                // RemoteKlassRepositoryImpl over InventoryAPI and the token provider. Ids 141 and
                // 145 read it.
                case 146:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new RemoteKlassRepositoryImpl(api, tokenProvider);
                    }
                // GetLoggableTenantPreviewService takes the preview repository of id 148 and the
                // account repository.
                case 147:
                    {
                        ResultCallback tenantPreviewRepository = component.tenantPreviewRepositoryProvider.get();
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        return (T) new GetLoggableTenantPreviewService(tenantPreviewRepository, accountLocalRepository);
                    }
                // TenantPreviewRepositoryImpl uses the SharedAPI made by the hub client (id 51)
                // and a dispatcher, with no token provider.
                case 148:
                    {
                        SharedAPI api = component.sharedApiProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        return (T) new TenantPreviewRepositoryImpl(api, dispatcher);
                    }
                // ResetPasswordService over the adapter of id 150.
                case 149:
                    {
                        RemoteResultApi resetPasswordPort = component.resetPasswordPortProvider.get();
                        return (T) new ResetPasswordService(resetPasswordPort);
                    }
                // ResetPasswordAdapter takes only AccountAPI and no token provider.
                case 150:
                    {
                        AccountAPI api = component.accountApiProvider.get();
                        return (T) new ResetPasswordAdapter(api);
                    }
                // Email login. ExecutePostLoginLogic, RecoverLoginFailLogic and the delete logic
                // are built inline and not cached. DoubleCheck caches the chosen login service, so
                // in practice they are built once per component.
                case 151:
                    {
                        RemoteSessionApi authPort = component.authPortProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        AnalyticsLogger analyticsPort = component.analyticsPortProvider.get();
                        LocalStore accountRelayPort = component.accountRelayPortProvider.get();
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        DownloadRepository remoteTenantRepository = component.remoteTenantRepositoryProvider.get();
                        DownloadRepository localTenantRepository = component.localTenantRepositoryProvider.get();
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        DeleteDownloadedLessonLogic deleteDownloadedLessonLogic = component.deleteDownloadedLessonLogic();
                        // Takes eight positional arguments. remoteTenantRepository and
                        // localTenantRepository share the DownloadRepository type, so only their
                        // position keeps them apart.
                        ExecutePostLoginLogic executePostLoginLogic = new ExecutePostLoginLogic(tokenProvider, analyticsPort,
                                accountRelayPort, accountLocalRepository, remoteTenantRepository, localTenantRepository,
                                ticketStoreRepository, deleteDownloadedLessonLogic);
                        // Calling these providers again returns the same cached instances already
                        // given to ExecutePostLoginLogic. The two logic objects therefore share
                        // one token provider and one account repository.
                        RemoteAccountApi recoverTokenProvider = component.tokenProviderProvider.get();
                        AccountRepository recoverAccountLocalRepository = component.accountLocalRepositoryProvider.get();
                        RecoverLoginFailLogic recoverLoginFailLogic = new RecoverLoginFailLogic(recoverTokenProvider, recoverAccountLocalRepository);
                        AccountSettingsStore remoteAccountRepositoryV2 = component.remoteAccountRepositoryV2Provider.get();
                        // Picks the flavor by ordinal. Ordinal 0 builds PlayerEmailLoginService, 1
                        // builds AdminEmailLoginService, and any other value throws
                        // NoWhenBranchMatchedException. Reordering AppFlavor's constants would
                        // swap which service each flavor gets.
                        int ordinal = AppFlavor.CURRENT.ordinal();
                        Object loginService;
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // The admin and player login services take the same four arguments in
                            // the same order. Only the class differs.
                            loginService = new AdminEmailLoginService(remoteAccountRepositoryV2, executePostLoginLogic,
                                    recoverLoginFailLogic, authPort);
                        } else {
                            loginService = new PlayerEmailLoginService(remoteAccountRepositoryV2, executePostLoginLogic,
                                    recoverLoginFailLogic, authPort);
                        }
                        return (T) loginService;
                    }
                // DownloadRestartService takes the account repository, the local download store
                // and its own fresh DownloadStarter from downloadFileCleaner().
                case 152:
                    {
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        DownloadStarter downloadFileCleaner = component.downloadFileCleaner();
                        return (T) new DownloadRestartService(accountLocalRepository, ticketStoreRepository, downloadFileCleaner);
                    }
                // GetQRCodeService over QRCodeRepositoryImpl (id 154), which is typed as
                // FeedBackRequestMapper.
                case 153:
                    {
                        FeedBackRequestMapper profileRepository = component.profileRepositoryProvider.get();
                        return (T) new GetQRCodeService(profileRepository);
                    }
                // QRCodeRepositoryImpl uses AccountAPI from the main client and the token
                // provider.
                case 154:
                    {
                        AccountAPI api = component.accountApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new QRCodeRepositoryImpl(api, tokenProvider);
                    }
                // TicketStatusRepositoryImpl over InventoryAPI and the token provider, typed as
                // LectureSaver.
                case 155:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        return (T) new TicketStatusRepositoryImpl(api, tokenProvider);
                    }
                // AlarmConfigurationServiceImpl over the repository of id 157, which stores its
                // data through the shared preference store.
                case 156:
                    {
                        SelectedItemsSource appFlagRepository = component.appFlagRepositoryProvider.get();
                        return (T) new AlarmConfigurationServiceImpl(appFlagRepository);
                    }
                // AlarmConfigurationRepositoryImpl reuses the same DataStoreHelper instance as ids
                // 5, 56, 60 and 108.
                case 157:
                    {
                        DataStoreHelper preferenceStore = component.preferenceStoreProvider.get();
                        return (T) new AlarmConfigurationRepositoryImpl(preferenceStore);
                    }
                // Builds the ExoPlayer download pipeline. A download index sits on its own
                // database, and a downloader factory reads through a cache whose upstream is the
                // HTTP factory of id 159. The manager is built with the application Context and
                // then configured before it is returned and cached.
                case 158:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        DataSource.Factory dataSourceFactory = component.dataSourceFactoryProvider.get();
                        Cache cache = component.cacheProvider.get();
                        // A direct executor: Runnable::run runs each task on the thread that
                        // submits it, so this executor never hands work to another thread.
                        Executor executor = Runnable::run;
                        // StandaloneDatabaseProvider opens its own SQLite database for the
                        // download index, separate from the database of id 11.
                        StandaloneDatabaseProvider databaseProvider = new StandaloneDatabaseProvider(context);
                        DefaultDownloadIndex downloadIndex = new DefaultDownloadIndex(databaseProvider);
                        // Downloads go into the shared Cache of id 161. Network reads go through
                        // the id 159 factory, so the id 160 resolver can adjust each request
                        // before it opens.
                        CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
                        cacheDataSourceFactory.setCache(cache);
                        cacheDataSourceFactory.setUpstreamDataSourceFactory(dataSourceFactory);
                        DefaultDownloaderFactory downloaderFactory = new DefaultDownloaderFactory(cacheDataSourceFactory, executor);
                        // The manager stores download state in the index and builds downloaders
                        // from downloaderFactory.
                        DownloadManager downloadManager = new DownloadManager(context, downloadIndex, downloaderFactory);
                        // Limit the manager to one parallel download
                        downloadManager.setMaxParallelDownloads(1);
                        // DEFAULT_REQUIREMENTS is the library's default requirement set. The
                        // manager stops running downloads while it is not met and restarts them
                        // when it is.
                        downloadManager.setRequirements(DownloadManager.DEFAULT_REQUIREMENTS);
                        return (T) downloadManager;
                    }
                case 159:
                    {
                        // Reading the resolver here builds ids 160, 82 and 70 first, if nothing
                        // has built them yet.
                        DownloadSignedCookieResolver resolver = component.downloadSignedCookieResolverProvider.get();
                        DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
                        // A fixed user agent string is sent on each request this factory opens.
                        httpDataSourceFactory.setUserAgent("Qube");
                        // The HTTP factory, with its user agent set just above, is wrapped together with
                        // the signed-cookie resolver. The result must match the declared type of
                        // dataSourceFactoryProvider.
                        return (T) new ResolvingDataSource.Factory(httpDataSourceFactory, resolver);
                    }
                // The resolver combines the ticket token repository (id 82) and the
                // SignRepositoryImpl of id 70, which is typed as LessonLookup.
                case 160:
                    {
                        TokenService ticketTokenRepository = component.ticketTokenRepositoryProvider.get();
                        LessonLookup signRepository = component.signRepositoryProvider.get();
                        return (T) new DownloadSignedCookieResolver(ticketTokenRepository, signRepository);
                    }
                // Needs only the application Context, which is null-checked before use.
                case 161:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        return (T) n8_2.f(context);
                    }
                // Reached by ids 162 to 199. get() sends them here, but no case exists for them.
                default:
                    throw new AssertionError(id);
            }
        }

        /**
         * Dispatches on id / 100. A result of 0 is handled by the switch below, 1 goes to
         * provideHighIndex(), and anything else throws AssertionError. For example, id 158 gives
         * 1, id 42 gives 0, and id 250 gives 2 and fails.
         */
        @Override
        public final T get() {
            int id = this.id;
            // Ids are split into hundreds; the second hundred is built in provideHighIndex()
            int range = id / 100;
            if (range != 0) {
                if (range != 1) {
                    int failedId = this.id;
                    throw new AssertionError(failedId);
                }
                return provideHighIndex();
            }
            // Unlike provideHighIndex(), these cases assign to instance and break, then share one
            // unchecked cast at the end.
            Object instance;
            switch (id) {
                // GetCourseDetailService over the CourseTicketDetailRepositoryImpl of id 1.
                case 0:
                    {
                        SuspendingStringCallback klassListRepository = component.klassListRepositoryProvider.get();
                        instance = new GetCourseDetailService(klassListRepository);
                        break;
                    }
                // CourseTicketDetailRepositoryImpl over InventoryAPI and the token provider. It is
                // also the last argument to FetchKlassRoomService (id 101).
                case 1:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new CourseTicketDetailRepositoryImpl(api, tokenProvider);
                        break;
                    }
                // Retrofit.create builds a dynamic proxy for InventoryAPI on the main client.
                // DoubleCheck keeps one proxy for all the repositories that read it.
                case 2:
                    {
                        Retrofit retrofit = component.retrofitProvider.get();
                        instance = (InventoryAPI) retrofit.create(InventoryAPI.class);
                        break;
                    }
                // Main HTTP stack. The interceptors go to ApiClientFactory.buildClient as a
                // fixed-size list in this order: header, base URL, authorization, error,
                // HttpLoggingInterceptor, LoggingInterceptor. The object it returns is what
                // retrofitProvider caches.
                case 3:
                    {
                        HeaderInterceptor defaultHeaderInterceptor = component.defaultHeaderInterceptorProvider.get();
                        HttpLoggingInterceptor httpLoggingInterceptor = component.httpLoggingInterceptorProvider.get();
                        BaseUrlInterceptor baseUrlInterceptor = component.baseUrlInterceptorProvider.get();
                        // AuthorizationInterceptor is created directly, not through a provider.
                        // Ids 3 and 18 therefore each hold their own instance.
                        AuthorizationInterceptor requestInterceptor = new AuthorizationInterceptor();
                        ErrorInterceptor errorInterceptor = component.errorInterceptorProvider.get();
                        LoggingInterceptor sentryInterceptor = component.sentryInterceptorProvider.get();
                        instance = ApiClientFactory.INSTANCE.buildClient(Arrays.asList(new Interceptor[]{defaultHeaderInterceptor, baseUrlInterceptor,
                                requestInterceptor, errorInterceptor, httpLoggingInterceptor, sentryInterceptor}));
                        break;
                    }
                case 4:
                    {
                        // HeaderInterceptor reads the DeviceRepository of id 5, so building any of
                        // the three clients builds ids 5, 6 and 7 as well.
                        SyncStateStore deviceRepository = component.deviceRepositoryProvider.get();
                        instance = new HeaderInterceptor(deviceRepository);
                        break;
                    }
                // DeviceRepository takes the Context, the availability source (id 6), the
                // preference store (id 7) and a dispatcher, in that order.
                case 5:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        ServiceAvailability deviceInfoSource = component.deviceInfoSourceProvider.get();
                        DataStoreHelper preferenceStore = component.preferenceStoreProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new DeviceRepository(context, deviceInfoSource, preferenceStore, dispatcher);
                        break;
                    }
                // ServiceAvailabilityImpl needs only the application Context.
                case 6:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        instance = new ServiceAvailabilityImpl(context);
                        break;
                    }
                // DataStoreHelperImpl needs only the Context. DoubleCheck keeps it as the single
                // shared preference store.
                case 7:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        instance = new DataStoreHelperImpl(context);
                        break;
                    }
                case 8:
                    {
                        // BASIC level logs request and response lines only, without headers or
                        // bodies.
                        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                        // instance is assigned before setLevel. The level is still set on the same
                        // object before the break, so the cached instance is already configured.
                        instance = httpLoggingInterceptor;
                        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                        break;
                    }
                case 9:
                    {
                        // BaseUrlInterceptor reads two DAOs (ids 10 and 12). Because it is part of
                        // the main client, building that client also creates the database binding
                        // of id 11.
                        ConsumptionDao tenantDao = component.tenantDaoProvider.get();
                        ProgressDao accountDao = component.accountDaoProvider.get();
                        instance = new BaseUrlInterceptor(tenantDao, accountDao);
                        break;
                    }
                // Typed as ConsumptionDao. Besides the base URL interceptor it feeds ids 15, 43,
                // 53 and 65.
                case 10:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.getFavoriteDao();
                        Preconditions.checkNotNullFromProvides(instance);
                        break;
                    }
                // The database instance from SingletonProviders. DAO cases 10, 12, 16, 28 to 31,
                // 49, 74 and 107 all read it.
                case 11:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        instance = SingletonProviders.provideAppDatabase(context);
                        break;
                    }
                // ProgressDao from getAlbumDao(). It is null-checked before DoubleCheck stores it.
                case 12:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.getAlbumDao();
                        Preconditions.checkNotNullFromProvides(instance);
                        break;
                    }
                // ErrorInterceptor is built with the application Context. One instance is shared
                // by all three clients.
                case 13:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        instance = new ErrorInterceptor(context);
                        break;
                    }
                // LoggingInterceptor takes no dependencies. It is the last interceptor given to
                // each of the three clients.
                case 14:
                    instance = new LoggingInterceptor();
                    break;
                // TokenProviderImpl takes three DAOs, the AccountAuthAPI of id 17, the Context and
                // a dispatcher. Because id 17 comes from the hub client, its calls do not pass
                // through BaseUrlInterceptor.
                case 15:
                    {
                        ProgressDao accountDao = component.accountDaoProvider.get();
                        ConsumptionDao tenantDao = component.tenantDaoProvider.get();
                        QuizDao tokenDao = component.tokenDaoProvider.get();
                        AccountAuthAPI api = component.accountAuthApiProvider.get();
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new TokenProviderImpl(accountDao, tenantDao, tokenDao, api, context, dispatcher);
                        break;
                    }
                // QuizDao from getLyricsDao(). Only id 15 reads it.
                case 16:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.getLyricsDao();
                        Preconditions.checkNotNullFromProvides(instance);
                        break;
                    }
                case 17:
                    {
                        // AccountAuthAPI is created from the hub client (id 18), not the main
                        // client.
                        Retrofit retrofit = component.hubRetrofitProvider.get();
                        instance = (AccountAuthAPI) retrofit.create(AccountAuthAPI.class);
                        break;
                    }
                // Hub client: the same interceptors as id 3 minus BaseUrlInterceptor, kept in the
                // same relative order.
                case 18:
                    {
                        HeaderInterceptor defaultHeaderInterceptor = component.defaultHeaderInterceptorProvider.get();
                        HttpLoggingInterceptor httpLoggingInterceptor = component.httpLoggingInterceptorProvider.get();
                        AuthorizationInterceptor requestInterceptor = new AuthorizationInterceptor();
                        ErrorInterceptor errorInterceptor = component.errorInterceptorProvider.get();
                        LoggingInterceptor sentryInterceptor = component.sentryInterceptorProvider.get();
                        instance = ApiClientFactory.INSTANCE.buildClient(Arrays.asList(new Interceptor[]{defaultHeaderInterceptor, requestInterceptor,
                                errorInterceptor, httpLoggingInterceptor, sentryInterceptor}));
                        break;
                    }
                // BoardQueryService over the CRM-backed repository of id 20.
                case 19:
                    {
                        FileUrlProvider boardCategoryRepository = component.boardCategoryRepositoryProvider.get();
                        instance = new BoardQueryService(boardCategoryRepository);
                        break;
                    }
                // BoardRepositoryImpl over CrmAPI and the token provider, typed as
                // FileUrlProvider.
                case 20:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new BoardRepositoryImpl(api, tokenProvider);
                        break;
                    }
                case 21:
                    {
                        // CrmAPI comes from the main Retrofit client, so its requests pass through
                        // the base URL interceptor too.
                        Retrofit retrofit = component.retrofitProvider.get();
                        instance = (CrmAPI) retrofit.create(CrmAPI.class);
                        break;
                    }
                // IssueCourseCurriculumItemService over the CourseCurriculumAdapter of id 23.
                case 22:
                    {
                        CourseCurriculumPort klassRoomEnterPort = component.klassRoomEnterPortProvider.get();
                        instance = new IssueCourseCurriculumItemService(klassRoomEnterPort);
                        break;
                    }
                // CourseCurriculumAdapter over InventoryAPI and the token provider, typed as
                // CourseCurriculumPort.
                case 23:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new CourseCurriculumAdapter(api, tokenProvider);
                        break;
                    }
                // GetCourseCurriculumService takes the curriculum repository (id 25), the account
                // repository and the four-DAO store (id 27).
                case 24:
                    {
                        StringCallback klassRepository = component.klassRepositoryProvider.get();
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        ApiGateway downloadedLessonRepository = component.downloadedLessonRepositoryProvider.get();
                        instance = new GetCourseCurriculumService(klassRepository, accountLocalRepository, downloadedLessonRepository);
                        break;
                    }
                // CourseCurriculumRepositoryImpl over InventoryAPI and the token provider, typed
                // as StringCallback.
                case 25:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new CourseCurriculumRepositoryImpl(api, tokenProvider);
                        break;
                    }
                // LocalAccountRepository takes the ProgressDao of id 12 and a dispatcher.
                case 26:
                    {
                        ProgressDao accountDao = component.accountDaoProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new LocalAccountRepository(accountDao, dispatcher);
                        break;
                    }
                // TicketStoreRepositoryImpl takes the DAOs of ids 28, 29, 30 and 31 in that order,
                // plus a dispatcher. All four DAOs come from the same database.
                case 27:
                    {
                        SubjectDao downloadedChapterDao = component.downloadedChapterDaoProvider.get();
                        ContentDao downloadedLessonDao = component.downloadedLessonDaoProvider.get();
                        ProfileDao lessonConsumptionDao = component.lessonConsumptionDaoProvider.get();
                        VideoDao downloadedCourseDao = component.downloadedCourseDaoProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new TicketStoreRepositoryImpl(downloadedChapterDao, downloadedLessonDao, lessonConsumptionDao,
                                downloadedCourseDao, dispatcher);
                        break;
                    }
                // Ids 28 to 31 each call one getter on the shared database. The null check turns a
                // missing DAO into a NullPointerException before it is cached.
                case 28:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.getTrackDao();
                        Preconditions.checkNotNullFromProvides(instance);
                        break;
                    }
                // ContentDao from getQueueDao(), the second argument to id 27.
                case 29:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.getQueueDao();
                        Preconditions.checkNotNullFromProvides(instance);
                        break;
                    }
                // ProfileDao from getHistoryDao(). Ids 27 and 110 both read it.
                case 30:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.getHistoryDao();
                        Preconditions.checkNotNullFromProvides(instance);
                        break;
                    }
                // VideoDao from getPlaylistDao(), the last DAO argument to id 27.
                case 31:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.getPlaylistDao();
                        Preconditions.checkNotNullFromProvides(instance);
                        break;
                    }
                // Two Context lookups read the same module. One is given to a new
                // InternalFileDownloader, which has no provider of its own, and both end up in
                // DictionaryStringProvider.
                case 32:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        Context downloaderContext = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(downloaderContext);
                        InternalFileDownloader internalFileDownloader = new InternalFileDownloader(downloaderContext);
                        instance = new DictionaryStringProvider(context, internalFileDownloader);
                        break;
                    }
                // AccountServiceAdapter over the account repository, typed as
                // app.session.AccountRepository.
                case 33:
                    {
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        instance = new AccountServiceAdapter(accountLocalRepository);
                        break;
                    }
                // BoardItemCommentQueryService over the repository of id 35.
                case 34:
                    {
                        FileRemoteDataSource boardRepository = component.boardRepositoryProvider.get();
                        instance = new BoardItemCommentQueryService(boardRepository);
                        break;
                    }
                // BoardItemCommentRepositoryImpl takes the API, the DAO, then the token provider.
                // Id 38 uses a different order: API, token provider, DAO, dispatcher.
                case 35:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        ProgressDao accountDao = component.accountDaoProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new BoardItemCommentRepositoryImpl(api, accountDao, tokenProvider);
                        break;
                    }
                // BoardItemCommentMutatorService shares the repository of id 35 with id 34.
                case 36:
                    {
                        FileRemoteDataSource boardRepository = component.boardRepositoryProvider.get();
                        instance = new BoardItemCommentMutatorService(boardRepository);
                        break;
                    }
                // The comment-side source (id 39) is passed first and the item repository (id 38)
                // second, the reverse of the order they are fetched.
                case 37:
                    {
                        FileUploadService boardItemRepository = component.boardItemRepositoryProvider.get();
                        FileDetailsSource boardItemCommentRepository = component.boardItemCommentRepositoryProvider.get();
                        instance = new BoardItemQueryService(boardItemCommentRepository, boardItemRepository);
                        break;
                    }
                // BoardItemRepositoryImpl takes CrmAPI, the token provider, the ProgressDao and a
                // dispatcher.
                case 38:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        ProgressDao accountDao = component.accountDaoProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new BoardItemRepositoryImpl(api, tokenProvider, accountDao, dispatcher);
                        break;
                    }
                // BoardItemPreviewPagerFactory over CrmAPI and the token provider, typed as
                // FileDetailsSource.
                case 39:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new BoardItemPreviewPagerFactory(api, tokenProvider);
                        break;
                    }
                // BoardItemMutatorService takes the item repository (id 38) and then the favorite
                // repository (id 41), again the reverse of fetch order.
                case 40:
                    {
                        FileVisibilityUpdater boardItemFavoriteRepository = component.boardItemFavoriteRepositoryProvider.get();
                        FileUploadService boardItemRepository = component.boardItemRepositoryProvider.get();
                        instance = new BoardItemMutatorService(boardItemRepository, boardItemFavoriteRepository);
                        break;
                    }
                // BoardItemFavoriteRepositoryImpl over CrmAPI and the token provider.
                case 41:
                    {
                        CrmAPI api = component.crmApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new BoardItemFavoriteRepositoryImpl(api, tokenProvider);
                        break;
                    }
                // BoardAttachmentDownloadService takes a fresh tenant logic and a new
                // SharedFileDownloaderImpl. Id 80 builds its own separate
                // SharedFileDownloaderImpl.
                case 42:
                    {
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        SharedFileDownloaderImpl sharedFileDownloader = new SharedFileDownloaderImpl(context);
                        instance = new BoardAttachmentDownloadService(currentTenantLogic, sharedFileDownloader);
                        break;
                    }
                // LocalTenantRepository wraps only the ConsumptionDao of id 10.
                case 43:
                    {
                        ConsumptionDao tenantDao = component.tenantDaoProvider.get();
                        instance = new LocalTenantRepository(tenantDao);
                        break;
                    }
                // App initialization: builds four uncached logic objects inline, then picks the
                // service by the AppFlavor.CURRENT ordinal. Providers that are fetched more than
                // once here (account, device and local tenant repositories) return the same cached
                // instance each time.
                case 44:
                    {
                        // Fetching this here builds ChangeAccountService (id 45) before the flavor
                        // check, even when the admin branch is chosen.
                        app.session.SessionRepository changeAccountUseCase = component.changeAccountUseCaseProvider.get();
                        DownloadRepository remoteTenantRepository = component.remoteTenantRepositoryProvider.get();
                        DownloadRepository localTenantRepositoryForUpdate = component.localTenantRepositoryProvider.get();
                        FetchAndUpdateTenantLogic fetchAndUpdateTenantLogic = new FetchAndUpdateTenantLogic(remoteTenantRepository,
                                localTenantRepositoryForUpdate);
                        AccountRepository accountLocalRepositoryForFetch = component.accountLocalRepositoryProvider.get();
                        AccountSettingsStore remoteAccountRepositoryV2 = component.remoteAccountRepositoryV2Provider.get();
                        FetchAndSaveAccountLogic fetchAndSaveAccountLogic = new FetchAndSaveAccountLogic(accountLocalRepositoryForFetch,
                                remoteAccountRepositoryV2);
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        SyncStateStore deviceRepositoryForPush = component.deviceRepositoryProvider.get();
                        app.sync.SyncRepository deviceRegistrationRepository = component.deviceRegistrationRepositoryProvider.get();
                        AppPushTokenRegisterLogic appPushTokenRegisterLogic = new AppPushTokenRegisterLogic(deviceRepositoryForPush,
                                deviceRegistrationRepository);
                        VersionProvider versionControlRepository = component.versionControlRepositoryProvider.get();
                        SyncStateStore deviceRepository = component.deviceRepositoryProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        IsMainAccountHasValidTokenLogic isMainAccountHasValidTokenLogic = new IsMainAccountHasValidTokenLogic(tokenProvider);
                        LocalStore accountRelayPort = component.accountRelayPortProvider.get();
                        DownloadRepository tenantRepository = component.localTenantRepositoryProvider.get();
                        SyncRequestHandler storeRepository = component.storeRepositoryProvider.get();
                        // Ordinal 1 builds AdminAppInitializeService with six arguments. Ordinal 0
                        // falls through to PlayerAppInitializeService with ten. Any other ordinal
                        // throws NoWhenBranchMatchedException.
                        int ordinal = AppFlavor.CURRENT.ordinal();
                        if (ordinal != 0) {
                            if (ordinal != 1) {
                                throw new NoWhenBranchMatchedException();
                            }
                            instance = new AdminAppInitializeService(fetchAndUpdateTenantLogic, fetchAndSaveAccountLogic,
                                    appPushTokenRegisterLogic, accountLocalRepository, storeRepository, isMainAccountHasValidTokenLogic);
                            break;
                        }
                        instance = new PlayerAppInitializeService(changeAccountUseCase, fetchAndUpdateTenantLogic, fetchAndSaveAccountLogic,
                                appPushTokenRegisterLogic, accountLocalRepository, versionControlRepository, deviceRepository,
                                tenantRepository, isMainAccountHasValidTokenLogic, accountRelayPort);
                        break;
                    }
                // ChangeAccountService takes the account repository, relay port, analytics port,
                // local download store and a fresh delete logic.
                case 45:
                    {
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        LocalStore accountRelayPort = component.accountRelayPortProvider.get();
                        AnalyticsLogger analyticsPort = component.analyticsPortProvider.get();
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        DeleteDownloadedLessonLogic deleteDownloadedLessonLogic = component.deleteDownloadedLessonLogic();
                        instance = new ChangeAccountService(accountLocalRepository, accountRelayPort, analyticsPort, ticketStoreRepository,
                                deleteDownloadedLessonLogic);
                        break;
                    }
                // UserIdentityTracker takes the Context and the DeviceRepository. It is typed as
                // LocalStore and used as the account relay port.
                case 46:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        SyncStateStore deviceRepository = component.deviceRepositoryProvider.get();
                        instance = new UserIdentityTracker(context, deviceRepository);
                        break;
                    }
                // AnalyticsTracker takes no dependencies. It serves as the analytics port for ids
                // 45, 62, 78, 80, 81 and 151.
                case 47:
                    instance = new AnalyticsTracker();
                    break;
                // DownloadedLessonRepositoryImpl takes the SessionDao of id 49 and a dispatcher.
                case 48:
                    {
                        SessionDao ticketDao = component.ticketDaoProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new DownloadedLessonRepositoryImpl(ticketDao, dispatcher);
                        break;
                    }
                // SessionDao from getSongDao(). Only id 48 reads it.
                case 49:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.getSongDao();
                        Preconditions.checkNotNullFromProvides(instance);
                        break;
                    }
                // RemoteTenantRepository takes SharedAPI from the hub client (id 51) and
                // SettingAPI from the main client (id 52), so it spans both Retrofit instances.
                case 50:
                    {
                        SharedAPI sharedApi = component.sharedApiProvider.get();
                        SettingAPI settingApi = component.settingApiProvider.get();
                        instance = new RemoteTenantRepository(sharedApi, settingApi);
                        break;
                    }
                // SharedAPI is created from the hub client. Ids 50, 56, 59 and 148 read it.
                case 51:
                    {
                        Retrofit retrofit = component.hubRetrofitProvider.get();
                        instance = (SharedAPI) retrofit.create(SharedAPI.class);
                        break;
                    }
                // SettingAPI is created from the main client.
                case 52:
                    {
                        Retrofit retrofit = component.retrofitProvider.get();
                        instance = (SettingAPI) retrofit.create(SettingAPI.class);
                        break;
                    }
                // RemoteAccountRepositoryImpl takes the API, two DAOs, the token provider and a
                // dispatcher. It is typed as AccountSettingsStore and read by ids 44 and 151.
                case 53:
                    {
                        AccountAPI api = component.accountApiProvider.get();
                        ProgressDao accountDao = component.accountDaoProvider.get();
                        ConsumptionDao tenantDao = component.tenantDaoProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new RemoteAccountRepositoryImpl(api, accountDao, tenantDao, tokenProvider, dispatcher);
                        break;
                    }
                // AccountAPI is created from the main client. Ids 53, 55, 132, 150 and 154 read
                // it.
                case 54:
                    {
                        Retrofit retrofit = component.retrofitProvider.get();
                        instance = (AccountAPI) retrofit.create(AccountAPI.class);
                        break;
                    }
                // NotificationRepositoryImpl is typed as app.sync.SyncRepository. It is the device
                // registration repository for ids 44 and 62.
                case 55:
                    {
                        AccountAPI api = component.accountApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new NotificationRepositoryImpl(api, tokenProvider);
                        break;
                    }
                // MinimumVersionRepository takes SharedAPI from the hub client and the shared
                // preference store.
                case 56:
                    {
                        SharedAPI api = component.sharedApiProvider.get();
                        DataStoreHelper preferenceStore = component.preferenceStoreProvider.get();
                        instance = new MinimumVersionRepository(api, preferenceStore);
                        break;
                    }
                // AppUpdateInfoFetcher needs only the Context. It is typed as SyncRequestHandler.
                case 57:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        instance = new AppUpdateInfoFetcher(context);
                        break;
                    }
                // UrgentAnnouncementService takes the repository of id 59, a fresh tenant logic
                // and the local storage of id 60.
                case 58:
                    {
                        ActionHandler urgentAnnouncementRepository = component.urgentAnnouncementRepositoryProvider.get();
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        TicketLookup signStore = component.signStoreProvider.get();
                        instance = new UrgentAnnouncementService(urgentAnnouncementRepository, currentTenantLogic, signStore);
                        break;
                    }
                // UrgentAnnouncementRepositoryImpl takes SharedAPI and a dispatcher, without a
                // token provider.
                case 59:
                    {
                        SharedAPI api = component.sharedApiProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new UrgentAnnouncementRepositoryImpl(api, dispatcher);
                        break;
                    }
                // LocalStorageImpl wraps the preference store and is typed as TicketLookup.
                case 60:
                    {
                        DataStoreHelper preferenceStore = component.preferenceStoreProvider.get();
                        instance = new LocalStorageImpl(preferenceStore);
                        break;
                    }
                // TenantProviderDelegate wraps a fresh GetCurrentTenantLogic. DoubleCheck keeps
                // it, so this one tenant logic lives for the whole component.
                case 61:
                    {
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        instance = new TenantProviderDelegate(currentTenantLogic);
                        break;
                    }
                // LogoutService takes eight arguments: token provider, account repository, a fresh
                // delete logic, the local download store, relay port, analytics port, device
                // repository and device registration repository.
                case 62:
                    {
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        DeleteDownloadedLessonLogic deleteDownloadedLessonLogic = component.deleteDownloadedLessonLogic();
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        LocalStore accountRelayPort = component.accountRelayPortProvider.get();
                        AnalyticsLogger analyticsPort = component.analyticsPortProvider.get();
                        SyncStateStore deviceRepository = component.deviceRepositoryProvider.get();
                        app.sync.SyncRepository deviceRegistrationRepository = component.deviceRegistrationRepositoryProvider.get();
                        instance = new LogoutService(tokenProvider, accountLocalRepository, deleteDownloadedLessonLogic,
                                ticketStoreRepository, accountRelayPort, analyticsPort, deviceRepository, deviceRegistrationRepository);
                        break;
                    }
                // GetLessonConsumptionService over the LessonConsumptionFetcher of id 64.
                case 63:
                    {
                        LessonDetailService remoteConsumptionRepository = component.remoteConsumptionRepositoryProvider.get();
                        instance = new GetLessonConsumptionService(remoteConsumptionRepository);
                        break;
                    }
                // LessonConsumptionFetcher over InventoryAPI and the token provider, typed as
                // LessonDetailService.
                case 64:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new LessonConsumptionFetcher(api, tokenProvider);
                        break;
                    }
                // TicketTokenProviderImpl is typed as TextProvider. It takes two DAOs, the token
                // provider, the UploadRequestBuilder of id 66 and a dispatcher, so building it
                // also builds the OkHttpClient of id 67.
                case 65:
                    {
                        ProgressDao accountDao = component.accountDaoProvider.get();
                        ConsumptionDao tenantDao = component.tenantDaoProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        UploadRequestBuilder httpFileDownloader = component.httpFileDownloaderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new TicketTokenProviderImpl(accountDao, tenantDao, tokenProvider, httpFileDownloader, dispatcher);
                        break;
                    }
                // UploadRequestBuilder wraps the standalone client of id 67, not a Retrofit
                // instance.
                case 66:
                    {
                        OkHttpClient okHttpClient = component.okHttpClientProvider.get();
                        instance = new UploadRequestBuilder(okHttpClient);
                        break;
                    }
                // A separate client with 5000 ms read, write and connect timeouts, which is five
                // seconds each. Unlike id 3, it has no base URL or authorization interceptor.
                case 67:
                    {
                        HeaderInterceptor defaultHeaderInterceptor = component.defaultHeaderInterceptorProvider.get();
                        HttpLoggingInterceptor httpLoggingInterceptor = component.httpLoggingInterceptorProvider.get();
                        ErrorInterceptor errorInterceptor = component.errorInterceptorProvider.get();
                        LoggingInterceptor sentryInterceptor = component.sentryInterceptorProvider.get();
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        clientBuilder.readTimeout(5000L, unit);
                        clientBuilder.writeTimeout(5000L, unit);
                        clientBuilder.connectTimeout(5000L, unit);
                        // OkHttp runs application interceptors in the order they are added:
                        // header, HttpLoggingInterceptor, error, then LoggingInterceptor. Here the
                        // logging interceptor sits ahead of error handling, unlike the list order
                        // passed for ids 3 and 18.
                        clientBuilder.addInterceptor(defaultHeaderInterceptor);
                        clientBuilder.addInterceptor(httpLoggingInterceptor);
                        clientBuilder.addInterceptor(errorInterceptor);
                        clientBuilder.addInterceptor(sentryInterceptor);
                        instance = clientBuilder.build();
                        break;
                    }
                // GetTenantService takes the account repository and the local tenant repository.
                // It is typed as LessonSource.
                case 68:
                    {
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        DownloadRepository tenantRepository = component.localTenantRepositoryProvider.get();
                        instance = new GetTenantService(accountLocalRepository, tenantRepository);
                        break;
                    }
                // WifiOnlyVideoGuard needs only the DeviceRepository of id 5.
                case 69:
                    {
                        SyncStateStore deviceRepository = component.deviceRepositoryProvider.get();
                        instance = new WifiOnlyVideoGuard(deviceRepository);
                        break;
                    }
                // SignRepositoryImpl takes the HubContentAPI of id 71, the token provider and a
                // dispatcher. The resolver of id 160 reads it as LessonLookup.
                case 70:
                    {
                        HubContentAPI api = component.hubContentApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new SignRepositoryImpl(api, tokenProvider, dispatcher);
                        break;
                    }
                case 71:
                    {
                        // HubContentAPI is created from the main client (id 3), not the hub client
                        // of id 18.
                        Retrofit retrofit = component.retrofitProvider.get();
                        instance = (HubContentAPI) retrofit.create(HubContentAPI.class);
                        break;
                    }
                // PlayConsumptionService wraps an uncached PlayConsumptionLogic, built from the
                // local consumption repository (id 73) and the ConsumeAdapter (id 75), along with
                // three cached stores.
                case 72:
                    {
                        app.sync.gateway.SyncRepository localConsumptionRepository = component.localConsumptionRepositoryProvider.get();
                        DownloadGateway consumePort = component.consumePortProvider.get();
                        PlayConsumptionLogic playConsumptionLogic = new PlayConsumptionLogic(localConsumptionRepository, consumePort);
                        SyncStateStore deviceRepository = component.deviceRepositoryProvider.get();
                        TextProvider lessonDownloadPort = component.lessonDownloadPortProvider.get();
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        instance = new PlayConsumptionService(playConsumptionLogic, deviceRepository, lessonDownloadPort, accountLocalRepository);
                        break;
                    }
                // ConsumptionRepositoryImpl takes the ClassDao of id 74 and a dispatcher. Ids 72
                // and 80 share it.
                case 73:
                    {
                        ClassDao consumptionDao = component.consumptionDaoProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new ConsumptionRepositoryImpl(consumptionDao, dispatcher);
                        break;
                    }
                // ClassDao from getArtistDao(). Only id 73 reads it.
                case 74:
                    {
                        AppDatabase database = component.appDatabaseProvider.get();
                        instance = database.getArtistDao();
                        Preconditions.checkNotNullFromProvides(instance);
                        break;
                    }
                // ConsumeAdapter is typed as DownloadGateway. Ids 72 and 80 and
                // downloadConsumeLogic() share it.
                case 75:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new ConsumeAdapter(api, tokenProvider);
                        break;
                    }
                // FetchVideoMetaDataService over the repository of id 77.
                case 76:
                    {
                        Lookup videoMetaDataRepository = component.videoMetaDataRepositoryProvider.get();
                        instance = new FetchVideoMetaDataService(videoMetaDataRepository);
                        break;
                    }
                // VideoMetaDataRepositoryImpl is typed as Lookup. Id 76 reads it, and so does the
                // SaveDownloadLessonLogic built inside id 81.
                case 77:
                    {
                        HubContentAPI api = component.hubContentApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new VideoMetaDataRepositoryImpl(api, tokenProvider, dispatcher);
                        break;
                    }
                // LessonPlaybackTracker needs only the analytics port.
                case 78:
                    {
                        AnalyticsLogger analyticsPort = component.analyticsPortProvider.get();
                        instance = new LessonPlaybackTracker(analyticsPort);
                        break;
                    }
                // LessonConsumptionStore wraps the local download store of id 48.
                case 79:
                    {
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        instance = new LessonConsumptionStore(ticketStoreRepository);
                        break;
                    }
                // LessonAttachmentDownloadService takes seven arguments, among them a fresh tenant
                // logic and its own SharedFileDownloaderImpl, which is not shared with id 42.
                case 80:
                    {
                        SyncStateStore deviceRepository = component.deviceRepositoryProvider.get();
                        GetCurrentTenantLogic currentTenantLogic = AppComponent.getCurrentTenantLogic(component);
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        app.sync.gateway.SyncRepository localConsumptionRepository = component.localConsumptionRepositoryProvider.get();
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        SharedFileDownloaderImpl sharedFileDownloader = new SharedFileDownloaderImpl(context);
                        DownloadGateway consumePort = component.consumePortProvider.get();
                        AnalyticsLogger analyticsPort = component.analyticsPortProvider.get();
                        instance = new LessonAttachmentDownloadService(deviceRepository, currentTenantLogic, accountLocalRepository,
                                localConsumptionRepository, sharedFileDownloader, consumePort, analyticsPort);
                        break;
                    }
                // Video lesson downloads combine a fresh DownloadConsumeLogic, a fresh
                // DownloadStarter and an uncached SaveDownloadLessonLogic with the cached device,
                // analytics and download stores.
                case 81:
                    {
                        DownloadConsumeLogic downloadConsumeLogic = AppComponent.downloadConsumeLogic(component);
                        SyncStateStore deviceRepository = component.deviceRepositoryProvider.get();
                        DownloadStarter downloadFileCleaner = component.downloadFileCleaner();
                        AnalyticsLogger analyticsPort = component.analyticsPortProvider.get();
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        PlayTokenSource klassRoomTicketRepository = component.klassRoomTicketRepositoryProvider.get();
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        Lookup videoMetaDataRepository = component.videoMetaDataRepositoryProvider.get();
                        CatalogRepository loaderTicketRepository = component.ticketStoreRepositoryProvider.get();
                        SaveDownloadLessonLogic videoMetaDataLoader = new SaveDownloadLessonLogic(accountLocalRepository, videoMetaDataRepository,
                                loaderTicketRepository);
                        // There are seven positional arguments. ticketStoreRepository and the
                        // loader's ticket repository come from the same provider.
                        instance = new VideoLessonDownloadService(downloadConsumeLogic, deviceRepository, downloadFileCleaner, analyticsPort,
                                ticketStoreRepository, klassRoomTicketRepository, videoMetaDataLoader);
                        break;
                    }
                // KlassTicketTokenRepository takes InventoryAPI, the token provider and a
                // dispatcher.
                case 82:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new KlassTicketTokenRepository(api, tokenProvider, dispatcher);
                        break;
                    }
                // ui.DownloadRepository is typed as PlayTokenSource. Ids 81, 133 and 135 read it.
                case 83:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new ui.DownloadRepository(api, tokenProvider, dispatcher);
                        break;
                    }
                // DeleteDownloadedLessonService takes the local download store and a fresh delete
                // logic.
                case 84:
                    {
                        CatalogRepository ticketStoreRepository = component.ticketStoreRepositoryProvider.get();
                        DeleteDownloadedLessonLogic deleteDownloadedLessonLogic = component.deleteDownloadedLessonLogic();
                        instance = new DeleteDownloadedLessonService(ticketStoreRepository, deleteDownloadedLessonLogic);
                        break;
                    }
                // GetAllMyCourseTicketsService over CourseTicketRepositoryImpl (id 86).
                case 85:
                    {
                        SuspendingCallback myCourseTicketRepository = component.myCourseTicketRepositoryProvider.get();
                        instance = new GetAllMyCourseTicketsService(myCourseTicketRepository);
                        break;
                    }
                // CourseTicketRepositoryImpl over InventoryAPI and the token provider, typed as
                // SuspendingCallback.
                case 86:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new CourseTicketRepositoryImpl(api, tokenProvider);
                        break;
                    }
                // GetTrackService over the PlayTrackRepositoryImpl of id 88.
                case 87:
                    {
                        EventSender trackRepository = component.trackRepositoryProvider.get();
                        instance = new GetTrackService(trackRepository);
                        break;
                    }
                // PlayTrackRepositoryImpl over InventoryAPI and the token provider, typed as
                // EventSender.
                case 88:
                    {
                        InventoryAPI api = component.inventoryApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new PlayTrackRepositoryImpl(api, tokenProvider);
                        break;
                    }
                // CreateQuestionService also gets an uncached GetAccountLogic over the account
                // repository, which the other question services do not take.
                case 89:
                    {
                        ApiService questionRepository = component.questionRepositoryProvider.get();
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        GetAccountLogic getAccountLogic = new GetAccountLogic(accountLocalRepository);
                        instance = new CreateQuestionService(questionRepository, getAccountLogic);
                        break;
                    }
                // QuestionRepositoryImpl takes ContentAPI, the ProgressDao, the token provider and
                // a dispatcher.
                case 90:
                    {
                        ContentAPI api = component.contentApiProvider.get();
                        ProgressDao accountDao = component.accountDaoProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new QuestionRepositoryImpl(api, accountDao, tokenProvider, dispatcher);
                        break;
                    }
                // ContentAPI is created from the main client. Ids 90, 99 and 123 read it.
                case 91:
                    {
                        Retrofit retrofit = component.retrofitProvider.get();
                        instance = (ContentAPI) retrofit.create(ContentAPI.class);
                        break;
                    }
                // QuestionQueryService shares the question repository of id 90.
                case 92:
                    {
                        ApiService questionRepository = component.questionRepositoryProvider.get();
                        instance = new QuestionQueryService(questionRepository);
                        break;
                    }
                // ImageUploadService takes the account repository, the pre-signed URL repository
                // (id 94) and the MultipartUploader (id 96).
                case 93:
                    {
                        AccountRepository accountLocalRepository = component.accountLocalRepositoryProvider.get();
                        RequestSender fileRemoteRepository = component.fileRemoteRepositoryProvider.get();
                        FileStorage fileLocalRepository = component.fileLocalRepositoryProvider.get();
                        instance = new ImageUploadService(accountLocalRepository, fileRemoteRepository, fileLocalRepository);
                        break;
                    }
                // PreSignedUrlRepositoryImpl takes the FileAPI of id 95 and the token provider.
                case 94:
                    {
                        FileAPI api = component.fileApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        instance = new PreSignedUrlRepositoryImpl(api, tokenProvider);
                        break;
                    }
                // FileAPI is created from the main client. Only id 94 reads it.
                case 95:
                    {
                        Retrofit retrofit = component.retrofitProvider.get();
                        instance = (FileAPI) retrofit.create(FileAPI.class);
                        break;
                    }
                // MultipartUploader needs only the Context. It is typed as FileStorage.
                case 96:
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.appContext);
                        Preconditions.checkNotNullFromProvides(context);
                        instance = new MultipartUploader(context);
                        break;
                    }
                // ModifyQuestionService shares the question repository of id 90.
                case 97:
                    {
                        ApiService questionRepository = component.questionRepositoryProvider.get();
                        instance = new ModifyQuestionService(questionRepository);
                        break;
                    }
                // GetQuestionDetailService over the detail repository of id 99.
                case 98:
                    {
                        StorageSource questionDetailRepository = component.questionDetailRepositoryProvider.get();
                        instance = new GetQuestionDetailService(questionDetailRepository);
                        break;
                    }
                // QuestionDetailRepositoryImpl takes ContentAPI, the token provider and a
                // dispatcher, but no DAO, unlike id 90.
                case 99:
                    {
                        ContentAPI api = component.contentApiProvider.get();
                        RemoteAccountApi tokenProvider = component.tokenProviderProvider.get();
                        CoroutineDispatcher dispatcher = SingletonProviders.provideDispatcher(component.appConfig);
                        instance = new QuestionDetailRepositoryImpl(api, tokenProvider, dispatcher);
                        break;
                    }
                // Every id from 0 to 99 has a case above, so only negative ids, which also divide
                // to 0, reach this branch.
                default:
                    {
                        int failedId = this.id;
                        throw new AssertionError(failedId);
                    }
            }
            // An unchecked cast: erasure defers any type mismatch to the caller's site.
            return (T) instance;
        }
    }
}
