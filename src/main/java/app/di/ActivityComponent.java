/*
 * Builds the view model factories for one activity and fills activity fields, taking every
 * dependency from AppComponent. The constructor runs initialize, which gives each of twenty-one
 * provider fields an integer id. SwitchingProvider.get turns that id into an anonymous factory.
 * The factory's create method builds a view model from its runtime arguments plus AppComponent
 * providers, then assigns textFormatter. The overridden getters hand out these factories and the
 * inject methods fill activity fields. getViewModelKeys and getHiltInternalFactoryFactory give
 * Hilt the names of the view model classes it may create, together with a fresh ViewModelFactory
 * builder.
 */
package app.di;

import app.board.comment.BoardItemCommentViewModel;
import app.board.comment.BoardItemCommentViewModelCreator;
import app.board2.BoardItemDetailViewModel;
import app.boardcreate.BoardItemCreateAssistedFactory;
import app.boardcreate.BoardItemCreateViewModel;
import app.bottomsheet.model.BottomSheetUiModel;
import app.course.detail.CourseDetailViewModel;
import app.course.detail.CourseDetailViewModelCreator;
import app.curriculum.viewmodel.CurriculumViewModel;
import app.curriculum.viewmodel.CurriculumViewModelCreator;
import app.download.viewmodel.DownloadedVideoLessonViewModel;
import app.download4.DownloadedVideoLesson;
import app.klass.model.OfflineKlassRoom;
import app.klass.model.OnlineKlassRoom;
import app.klass.usecase.GetVisitableKlassTicketUseCase;
import app.question.viewmodel.QuestionViewModel;
import board.list.BoardViewModel;
import board.list.BoardViewModelFactory;
import boardmodify.BoardItemModifyAssistedFactory;
import boardmodify.BoardItemModifyViewModel;
import com.melroren.qube.feature.intro.IntroActivity;
import com.melroren.qube.feature.login.login.LoginActivity;
import com.melroren.qube.feature.main.MainActivity;
import com.melroren.qube.feature.offline.OfflineActivity;
import feature.intro.viewmodel.IntroViewModel;
import feature.intro.viewmodel.IntroViewModelProvider;
import feature.galvavik.question.BottomSheetViewModelCreator;
import feature.galvavik.question.KlassRoomQuestionSheetViewModel;
import feature.question.bottomsheet.QuestionSheetViewModel;
import feature.question.bottomsheet.QuestionViewModelFactory;
import galvavik.detail.KlassRoomDetailViewModel;
import galvavik.detail.KlassRoomDetailViewModelFactory;
import galvavik.video.viewmodel.VideoLessonViewModel;
import syvonia.KlassRoomViewModel;
import syvonia.KlassRoomViewModelFactory;
import pelnonia.KlassNoticeViewModel;
import lesson2.Lesson;
import melvovo.viewmodel.OfflineKlassRoomViewModel;
import packagedetail.viewmodel.PackageDetailViewModel;
import packagedetail.viewmodel.PackageViewModelCreator;
import provision.BoxHelper;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import java.util.Map;
import question.viewmodel.KlassRoomQuestionViewModel;
import question.viewmodel.KlassRoomQuestionViewModelCreator;
import pelnotia.viewmodel.QuizLessonViewModel;
import pelnotia.viewmodel.QuizLessonViewModelAssistedFactory;
import pelnotia.viewmodel.QuizLessonWebViewViewModel;
import pelnotia.viewmodel.QuizLessonWebViewViewModelAssistedFactory;

public final class ActivityComponent extends AppComponentBase {
  /**
   * Holds the use case, repository and fileStorage providers that the inject methods read, and
   * that every SwitchingProvider case reads through its own reference.
   */
  public final AppComponent appComponent;

  /**
   * Kept here so that getViewModelComponentBuilder and getHiltInternalFactoryFactory can pass it
   * to each new ViewModelFactory they create.
   */
  public final ViewModelModule viewModelModule;

  /**
   * Set in initialize with id 0, the CourseDetailViewModelCreator case. These field names don't
   * match the types they hold, so pair each field with its case by the id passed in initialize.
   */
  public Provider<CourseDetailViewModelCreator> requestProvider;

  /**
   * Id 1, which builds BoardItemCommentViewModel.
   */
  public Provider<BoardItemCommentViewModelCreator> loginProvider;

  /**
   * Id 2, which builds BoardItemCreateViewModel.
   */
  public Provider<BoardItemCreateAssistedFactory> homeProvider;

  /**
   * Id 3. This is app.board2.ViewModelFactory, a different type from app.di.ViewModelFactory in
   * this package, so it is written fully qualified.
   */
  public Provider<app.board2.ViewModelFactory> accountProvider;

  /**
   * Id 4, which builds BoardViewModel.
   */
  public Provider<BoardViewModelFactory> downloadProvider;

  /**
   * Id 5, which builds BoardItemModifyViewModel.
   */
  public Provider<BoardItemModifyAssistedFactory> boardProvider;

  /**
   * Id 6, which builds IntroViewModel from a tenant id.
   */
  public Provider<IntroViewModelProvider> klassProvider;

  /**
   * Id 7, which builds QuizLessonViewModel.
   */
  public Provider<QuizLessonViewModelAssistedFactory> ticketProvider;

  /**
   * Id 8, which builds QuizLessonWebViewViewModel.
   */
  public Provider<QuizLessonWebViewViewModelAssistedFactory> ticketsProvider;

  /**
   * Id 9. It is the video lesson ViewModelFactory, and it is also fully qualified so it is not
   * confused with app.di.ViewModelFactory.
   */
  public Provider<galvavik.video.viewmodel.ViewModelFactory> feedbackProvider;

  /**
   * Id 10, which builds KlassRoomDetailViewModel.
   */
  public Provider<KlassRoomDetailViewModelFactory> debugProvider;

  /**
   * Id 11, which builds CurriculumViewModel.
   */
  public Provider<CurriculumViewModelCreator> courseProvider;

  /**
   * Id 12, which builds KlassRoomQuestionSheetViewModel.
   */
  public Provider<BottomSheetViewModelCreator> profileProvider;

  /**
   * Id 13, which builds KlassRoomQuestionViewModel.
   */
  public Provider<KlassRoomQuestionViewModelCreator> settingProvider;

  /**
   * Id 14, which builds KlassRoomViewModel.
   */
  public Provider<KlassRoomViewModelFactory> qrCodeProvider;

  /**
   * Id 15, which builds DownloadedVideoLessonViewModel.
   */
  public Provider<DownloadedVideoLessonViewModel.DownloadedVideoLessonFactory> offlineProvider;

  /**
   * Id 16, which builds OfflineKlassRoomViewModel.
   */
  public Provider<OfflineKlassRoomViewModel.Factory> imagePickerProvider;

  /**
   * Id 17 holds the feature.question.bottomsheet QuestionViewModelFactory, which builds
   * QuestionSheetViewModel. It is not the same type as the field below.
   */
  public Provider<QuestionViewModelFactory> ticketHideProvider;

  /**
   * Id 18 holds the app.question.viewmodel QuestionViewModelFactory, which builds
   * QuestionViewModel.
   */
  public Provider<app.question.viewmodel.QuestionViewModelFactory> unsupportedProvider;

  /**
   * Id 19, which builds KlassNoticeViewModel.
   */
  public Provider<KlassNoticeViewModel.Factory> klassTicketProvider;

  /**
   * Id 20, which builds PackageDetailViewModel.
   */
  public Provider<PackageViewModelCreator> mainProvider;

  public ActivityComponent(AppComponent appComponent, ViewModelModule viewModelModule) {
    this.appComponent = appComponent;

    this.viewModelModule = viewModelModule;
    // initialize must run after appComponent is assigned, because every box call passes
    // appComponent. If the order were swapped, the final field would still be null when it is
    // read.
    initialize(viewModelModule);

  }

  // Each id selects the factory that SwitchingProvider builds for it.
  private void initialize(final ViewModelModule viewModelModule) {
    // Id 0 here must match case 0 in SwitchingProvider.get. The cast there is unchecked, so a
    // mismatched id only fails later, with ClassCastException, in the getter that reads this
    // field.
    this.requestProvider = BoxHelper.box(appComponent, this, 0);
    this.loginProvider = BoxHelper.box(appComponent, this, 1);
    this.homeProvider = BoxHelper.box(appComponent, this, 2);
    this.accountProvider = BoxHelper.box(appComponent, this, 3);
    this.downloadProvider = BoxHelper.box(appComponent, this, 4);
    this.boardProvider = BoxHelper.box(appComponent, this, 5);
    this.klassProvider = BoxHelper.box(appComponent, this, 6);
    this.ticketProvider = BoxHelper.box(appComponent, this, 7);
    this.ticketsProvider = BoxHelper.box(appComponent, this, 8);
    this.feedbackProvider = BoxHelper.box(appComponent, this, 9);
    this.debugProvider = BoxHelper.box(appComponent, this, 10);
    this.courseProvider = BoxHelper.box(appComponent, this, 11);
    this.profileProvider = BoxHelper.box(appComponent, this, 12);
    this.settingProvider = BoxHelper.box(appComponent, this, 13);
    this.qrCodeProvider = BoxHelper.box(appComponent, this, 14);
    this.offlineProvider = BoxHelper.box(appComponent, this, 15);
    this.imagePickerProvider = BoxHelper.box(appComponent, this, 16);
    this.ticketHideProvider = BoxHelper.box(appComponent, this, 17);
    this.unsupportedProvider = BoxHelper.box(appComponent, this, 18);
    this.klassTicketProvider = BoxHelper.box(appComponent, this, 19);
    // Id 20 is the last case. SwitchingProvider.get throws AssertionError for any id outside 0 to
    // 20, so adding a factory needs both a new case there and a new box call here.
    this.mainProvider = BoxHelper.box(appComponent, this, 20);
  }

  @Override
  public final CurriculumViewModelCreator provideCurriculumViewModelCreator() {
    // Resolves through case 11, because courseProvider was boxed with id 11.
    return courseProvider.get();
  }

  @Override
  public final BoardItemModifyAssistedFactory getAssistedFactory() {
    return boardProvider.get();
  }

  @Override
  public final QuestionViewModelFactory factory() {
    // Returns the id 17 factory from feature.question.bottomsheet. questionViewModelFactory
    // returns the other QuestionViewModelFactory, from id 18.
    return ticketHideProvider.get();
  }

  @Override
  public final CourseDetailViewModelCreator creator() {
    // Resolves through case 0.
    return requestProvider.get();
  }

  @Override
  public final BoardItemCommentViewModelCreator getFactory8() {
    return loginProvider.get();
  }

  @Override
  public final IntroViewModelProvider currentRoute() {
    return klassProvider.get();
  }

  @Override
  public final DownloadedVideoLessonViewModel.DownloadedVideoLessonFactory getState() {
    return offlineProvider.get();
  }

  @Override
  public final PackageViewModelCreator getFactory() {
    // Resolves through case 20.
    return mainProvider.get();
  }

  @Override
  public final OfflineKlassRoomViewModel.Factory getOfflineKlassRoomViewModelFactory() {
    // Resolves through case 16.
    return imagePickerProvider.get();
  }

  @Override
  public final ViewModelComponentBuilder getViewModelComponentBuilder() {
    // Returns a new builder on each call, so the savedStateHandle and viewModelLifecycle set on
    // one builder never reach another.
    return new ViewModelFactory(appComponent, viewModelModule);
  }

  @Override
  public final BoardViewModelFactory boardViewModelFactory() {
    return downloadProvider.get();
  }

  @Override
  public final KlassNoticeViewModel.Factory getSessionFactory() {
    return klassTicketProvider.get();
  }

  @Override
  public final QuizLessonWebViewViewModelAssistedFactory getFactory6() {
    return ticketsProvider.get();
  }

  @Override
  public final app.question.viewmodel.QuestionViewModelFactory questionViewModelFactory() {
    // Resolves through case 18, the app.question.viewmodel factory that takes an Integer boardId.
    return unsupportedProvider.get();
  }

  @Override
  public final KlassRoomViewModelFactory getViewModelProvider() {
    // Resolves through case 14.
    return qrCodeProvider.get();
  }

  @Override
  public final QuizLessonViewModelAssistedFactory quizLessonViewModelFactory() {
    return ticketProvider.get();
  }

  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // Pairs the key map with its own new ViewModelFactory, separate from any builder that
    // getViewModelComponentBuilder returns. The key map is rebuilt from scratch on each call.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelFactory(appComponent, viewModelModule));
  }

  @Override
  public final Map<Class<?>, Boolean> getViewModelKeys() {
    // The expected size of 18 matches the number of class names listed below.
    ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builderWithExpectedSize(18);
    // ImmutableSet.of drops repeated names, so the map builder never meets a duplicate key, which
    // would make build throw. A name must be an exact class name, or a Class lookup will never
    // match it.
    for (String key : ImmutableSet.of("com.melroren.qube.feature.management.AccountManagementViewModel", "com.melroren.qube.feature.board.editor.BoardItemContentEditorViewModel", "com.melroren.qube.ticket.galsano.CourseTicketsViewModel", "com.melroren.qube.feature.debug.DebugViewModel", "com.melroren.qube.downloaded.viewmodel.DownloadedViewModel", "com.melroren.qube.feedback.ui.FeedBackViewModel", "com.melroren.qube.home.viewmodel.HomeViewModel", "com.melroren.qube.core.image.imagepicker.ImagePickerViewModel", "com.melroren.qube.ticket.klassticket.KlassTicketsViewModel", "com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel", "com.melroren.qube.feature.main.MainViewModel", "com.melroren.qube.profile.ui.viewmodel.MyPageViewModel", "com.melroren.qube.feature.offline.viewModel.OfflineDownloadedViewModel", "com.melroren.qube.feature.qrcode.QRCodeViewModel", "com.melroren.qube.feature.setting.viewmodel.SettingViewModel", "com.melroren.qube.raltador.TicketHideViewModel", "com.melroren.qube.ticket.TicketsViewModel", "com.melroren.qube.feature.galvavik.content.unsupported.UnsupportedLessonViewModel")) {
      // Only which names are present matters; every entry maps to true.
      keys.put(key, true);
    }
    // LazyClassKeyMap keeps these String keys and matches Class lookups by class name, so building
    // the map does not load any of these view model classes.
    return LazyClassKeyMap.of(keys.build());
  }

  @Override
  public final KlassRoomQuestionViewModelCreator getViewModelCreator() {
    return settingProvider.get();
  }

  @Override
  public final BottomSheetViewModelCreator getFactory2() {
    return profileProvider.get();
  }

  @Override
  public final app.board2.ViewModelFactory viewModelFactory() {
    // Resolves through case 3, which builds BoardItemDetailViewModel.
    return accountProvider.get();
  }

  @Override
  public final BoardItemCreateAssistedFactory getAssistedFactory2() {
    return homeProvider.get();
  }

  @Override
  public final galvavik.video.viewmodel.ViewModelFactory getFactory5() {
    // Resolves through case 9, which builds VideoLessonViewModel.
    return feedbackProvider.get();
  }

  @Override
  public final KlassRoomDetailViewModelFactory klassRoomDetailViewModelFactory() {
    // Resolves through case 10.
    return debugProvider.get();
  }

  @Override
  public final void injectLoginActivity(LoginActivity loginActivity) {
    // fileStorageProvider is read at inject time. The same provider also backs textFormatter in
    // every factory case below.
    loginActivity.resourceProvider = appComponent.fileStorageProvider.get();
  }

  @Override
  public final void injectMainActivity(MainActivity mainactivity) {
    mainactivity.resourceProvider = appComponent.fileStorageProvider.get();
    // Of the four activities injected here, only MainActivity also receives the attachment
    // download service, as its webViewBridge.
    mainactivity.webViewBridge = appComponent.boardAttachmentDownloadServiceProvider.get();
  }

  @Override
  public final void injectOfflineActivity(OfflineActivity offlineActivity) {
    offlineActivity.resourceProvider = appComponent.fileStorageProvider.get();
  }

  @Override
  public final void injectIntroActivity(IntroActivity introActivity) {
    introActivity.resourceProvider = appComponent.fileStorageProvider.get();
  }

  /**
   * Defers building a factory until get is called. The id chooses the case, and both component
   * references are read later, inside the created factory's method.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    public final ActivityComponent activityComponent;

    /**
     * Valid ids run from 0 to 20; any other value makes get throw AssertionError.
     */
    public final int id;

    public SwitchingProvider(AppComponent appComponent, ActivityComponent activityComponent, int id) {
      this.appComponent = appComponent;
      this.activityComponent = activityComponent;
      this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Each case returns a new anonymous factory and nothing is cached in this class, so repeated
      // get calls give distinct factory objects.
      switch (id) {
        case 0: // app.course.detail.CourseDetailViewModelCreator
        return (T) new CourseDetailViewModelCreator() {
                  @Override
        public CourseDetailViewModel createViewModel(String channelId) {
                    // channelId comes from the caller. The four use cases are read from
                    // AppComponent providers each time createViewModel runs, not when the factory
                    // is built.
                    CourseDetailViewModel result = new CourseDetailViewModel(channelId, appComponent.getKlassListUseCaseProvider.get(), appComponent.getBoardCategoriesUseCaseProvider.get(), appComponent.enterKlassRoomUseCaseProvider.get(), appComponent.getKlassUseCaseProvider.get());
                    // textFormatter is assigned after the constructor returns, so code inside the
                    // view model constructor cannot use it. Every case below follows this same
                    // pattern.
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 1: // app.board.comment.BoardItemCommentViewModelCreator 
        return (T) new BoardItemCommentViewModelCreator() {
                  @Override
        public BoardItemCommentViewModel create(String boardId, String itemId) {
                    // boardId and itemId are both Strings and are passed in the same order, so
                    // swapping them at the call site would still compile.
                    BoardItemCommentViewModel result = new BoardItemCommentViewModel(boardId, itemId, appComponent.getBoardCategoriesUseCaseProvider.get(), appComponent.getCurrentAccountUseCaseProvider.get(), appComponent.getBoardUseCaseProvider.get(), appComponent.getBoardListUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 2: // app.boardcreate.BoardItemCreateAssistedFactory 
        return (T) new BoardItemCreateAssistedFactory() {
                  @Override
        public BoardItemCreateViewModel create(String boardId) {
                    // Reads four providers, with toggleBoardItemFavorite placed before
                    // getBoardItems. Case 3 reads the same providers in a different order.
                    BoardItemCreateViewModel result = new BoardItemCreateViewModel(boardId, appComponent.getBoardCategoriesUseCaseProvider.get(), appComponent.toggleBoardItemFavoriteUseCaseProvider.get(), appComponent.getBoardItemsUseCaseProvider.get(), appComponent.attachmentDownloadUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 3: // app.board2.ViewModelFactory 
        return (T) new app.board2.ViewModelFactory() {
                  @Override
        public BoardItemDetailViewModel create(String boardId, String itemId) {
                    // Takes the same two String ids as case 1. Here favorite toggling is the last
                    // constructor argument, after attachment download.
                    BoardItemDetailViewModel result = new BoardItemDetailViewModel(boardId, itemId, appComponent.getBoardCategoriesUseCaseProvider.get(), appComponent.getBoardItemsUseCaseProvider.get(), appComponent.attachmentDownloadUseCaseProvider.get(), appComponent.toggleBoardItemFavoriteUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 4: // board.list.BoardViewModelFactory 
        return (T) new BoardViewModelFactory() {
                  @Override
        public BoardViewModel createViewModel(String boardId) {
                    // Needs only the categories and items use cases besides boardId, the fewest of
                    // the board cases.
                    BoardViewModel result = new BoardViewModel(boardId, appComponent.getBoardCategoriesUseCaseProvider.get(), appComponent.getBoardItemsUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 5: // boardmodify.BoardItemModifyAssistedFactory 
        return (T) new BoardItemModifyAssistedFactory() {
                  @Override
        public BoardItemModifyViewModel create(String boardId, String itemId) {
                    // Like case 2 but without attachmentDownloadUseCase, and it takes an itemId
                    // besides the boardId.
                    BoardItemModifyViewModel result = new BoardItemModifyViewModel(boardId, itemId, appComponent.getBoardCategoriesUseCaseProvider.get(), appComponent.toggleBoardItemFavoriteUseCaseProvider.get(), appComponent.getBoardItemsUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 6: // feature.intro.viewmodel.IntroViewModelProvider 
        return (T) new IntroViewModelProvider() {
                  @Override
        public IntroViewModel createViewModel(String tenantId) {
                    // tenantId is the only runtime argument. The four startup use cases are read
                    // fresh on each call.
                    IntroViewModel result = new IntroViewModel(tenantId, appComponent.appInitializeUseCaseProvider.get(), appComponent.getUrgentAnnouncementUseCaseProvider.get(), appComponent.getCurrentTenantUseCaseProvider.get(), appComponent.refreshLoginUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 7: // pelnotia.viewmodel.QuizLessonViewModelAssistedFactory 
        return (T) new QuizLessonViewModelAssistedFactory() {
                  @Override
        public QuizLessonViewModel create(OnlineKlassRoom klassRoom, Lesson lesson) {
                    // klassRoom and lesson come from the caller. This is one of several cases that
                    // read lessonDownloadPortProvider.
                    QuizLessonViewModel result = new QuizLessonViewModel(klassRoom, lesson, appComponent.lessonConsumptionUseCaseProvider.get(), appComponent.lessonDownloadPortProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 8: // pelnotia.viewmodel.QuizLessonWebViewViewModelAssistedFactory 
        return (T) new QuizLessonWebViewViewModelAssistedFactory() {
                  @Override
        public QuizLessonWebViewViewModel create(OnlineKlassRoom klassRoom, Lesson lesson) {
                    // Takes the same runtime arguments as case 7, but draws tenant, account and
                    // device providers instead of the lesson consumption and download ones.
                    QuizLessonWebViewViewModel result = new QuizLessonWebViewViewModel(klassRoom, lesson, appComponent.getLoggableTenantUseCaseProvider.get(), appComponent.getCurrentAccountUseCaseProvider.get(), appComponent.deviceRepositoryProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 9: // galvavik.video.viewmodel.ViewModelFactory 
        return (T) new galvavik.video.viewmodel.ViewModelFactory() {
                  @Override
        public VideoLessonViewModel create(OnlineKlassRoom klassRoom) {
                    // Reads seven AppComponent providers per call, in the order the
                    // VideoLessonViewModel constructor expects, and klassRoom is the only runtime
                    // argument.
                    VideoLessonViewModel result = new VideoLessonViewModel(klassRoom, appComponent.wifiOnlyVideoGuardProvider.get(), appComponent.signRepositoryProvider.get(), appComponent.playConsumptionUseCaseProvider.get(), appComponent.deviceRepositoryProvider.get(), appComponent.getVideoMetaDataUseCaseProvider.get(), appComponent.lessonPlaybackTrackerProvider.get(), appComponent.lessonDownloadPortProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 10: // galvavik.detail.KlassRoomDetailViewModelFactory 
        return (T) new KlassRoomDetailViewModelFactory() {
                  @Override
        public KlassRoomDetailViewModel create(OnlineKlassRoom klassRoom) {
                    // Also reads seven providers. Here lessonAttachmentDownload comes before
                    // downloadTransaction, which is the reverse of case 11.
                    KlassRoomDetailViewModel result = new KlassRoomDetailViewModel(klassRoom, appComponent.lessonSummaryUseCaseProvider.get(), appComponent.lessonAttachmentDownloadUseCaseProvider.get(), appComponent.downloadTransactionProvider.get(), appComponent.deleteDownloadedLessonUseCaseProvider.get(), appComponent.getKlassDetailUseCaseProvider.get(), appComponent.getTrackUseCaseProvider.get(), appComponent.lessonDownloadPortProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 11: // app.curriculum.viewmodel.CurriculumViewModelCreator
        return (T) new CurriculumViewModelCreator() {
                  @Override
        public CurriculumViewModel create(OnlineKlassRoom klassRoom) {
                    // Shares four providers with case 10 but puts downloadTransaction first, so
                    // copying argument lists between these two cases needs care.
                    CurriculumViewModel result = new CurriculumViewModel(klassRoom, appComponent.downloadTransactionProvider.get(), appComponent.lessonAttachmentDownloadUseCaseProvider.get(), appComponent.deleteDownloadedLessonUseCaseProvider.get(), appComponent.lessonDownloadPortProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 12: // feature.galvavik.question.BottomSheetViewModelCreator 
        return (T) new BottomSheetViewModelCreator() {
                  @Override
        public KlassRoomQuestionSheetViewModel createViewModel(BottomSheetUiModel ui) {
                    // fileStorageProvider is read twice here: once as the last constructor
                    // argument and again for textFormatter.
                    KlassRoomQuestionSheetViewModel result = new KlassRoomQuestionSheetViewModel(ui, appComponent.createQuestionUseCaseProvider.get(), appComponent.modifyQuestionUseCaseProvider.get(), appComponent.imageUploadUseCaseProvider.get(), appComponent.fileStorageProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 13: // question.viewmodel.KlassRoomQuestionViewModelCreator 
        return (T) new KlassRoomQuestionViewModelCreator() {
                  @Override
        public KlassRoomQuestionViewModel create(OnlineKlassRoom klassRoom, boolean isZoomClass) {
                    // isZoomClass is passed straight through after klassRoom. The three question
                    // providers match those in case 18.
                    KlassRoomQuestionViewModel result = new KlassRoomQuestionViewModel(klassRoom, isZoomClass, appComponent.questionQueryUseCaseProvider.get(), appComponent.getQuestionDetailUseCaseProvider.get(), appComponent.deleteQuestionUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 14: // syvonia.KlassRoomViewModelFactory 
        return (T) new KlassRoomViewModelFactory() {
                  @Override
        public KlassRoomViewModel create(long channelId, String mode) {
                    // The constructor takes mode before channelId, the reverse of the factory's
                    // parameters. GetVisitableKlassTicketUseCase is built fresh on each call
                    // around notificationRepositoryProvider instead of coming from a provider.
                    KlassRoomViewModel result = new KlassRoomViewModel(mode, channelId, appComponent.getCourseCurriculumUseCaseProvider.get(), new GetVisitableKlassTicketUseCase(activityComponent.appComponent.notificationRepositoryProvider.get()), appComponent.lessonFlowByChapterUseCaseProvider.get(), appComponent.getTicketProgressRateUseCaseProvider.get(), appComponent.lessonDownloadPortProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 15: // app.download.viewmodel.DownloadedVideoLessonViewModel.DownloadedVideoLessonFactory
        return (T) new DownloadedVideoLessonViewModel.DownloadedVideoLessonFactory() {
                  @Override
        public DownloadedVideoLessonViewModel create(DownloadedVideoLesson lesson, OfflineKlassRoom offlineKlassRoom) {
                    // Both the downloaded lesson and the offline room come from the caller, and
                    // three AppComponent providers are added.
                    DownloadedVideoLessonViewModel result = new DownloadedVideoLessonViewModel(lesson, offlineKlassRoom, appComponent.playConsumptionUseCaseProvider.get(), appComponent.getSettingsUseCaseProvider.get(), appComponent.downloadedLessonSyncToRemoteUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 16: // melvovo.viewmodel.OfflineKlassRoomViewModel.Factory 
        return (T) new OfflineKlassRoomViewModel.Factory() {
                  @Override
        public OfflineKlassRoomViewModel create(String channelId, String lessonId) {
                    // channelId and lessonId are both Strings, so their order at the call site is
                    // not checked by the compiler.
                    OfflineKlassRoomViewModel result = new OfflineKlassRoomViewModel(channelId, lessonId, appComponent.getDownloadedCourseUseCaseProvider.get(), appComponent.klassRoomCompletionUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 17: // feature.question.bottomsheet.QuestionViewModelFactory 
        return (T) new QuestionViewModelFactory() {
                  @Override
        public QuestionSheetViewModel create(BottomSheetUiModel ui) {
                    // As in case 12, fileStorageProvider feeds both the last constructor argument
                    // and textFormatter.
                    QuestionSheetViewModel result = new QuestionSheetViewModel(ui, appComponent.modifyQuestionUseCaseProvider.get(), appComponent.createAnswerUseCaseProvider.get(), appComponent.modifyAnswerUseCaseProvider.get(), appComponent.imageUploadUseCaseProvider.get(), appComponent.fileStorageProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 18: // app.question.viewmodel.QuestionViewModelFactory
        return (T) new app.question.viewmodel.QuestionViewModelFactory() {
                  @Override
        public QuestionViewModel create(Integer boardId, boolean isZoomClass) {
                    // boardId is an Integer, so a null from the caller reaches the
                    // QuestionViewModel constructor unchanged. deleteAnswer is the one provider
                    // this case adds beyond case 13.
                    QuestionViewModel result = new QuestionViewModel(boardId, isZoomClass, appComponent.questionQueryUseCaseProvider.get(), appComponent.getQuestionDetailUseCaseProvider.get(), appComponent.deleteQuestionUseCaseProvider.get(), appComponent.deleteAnswerUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 19: // pelnonia.KlassNoticeViewModel.Factory
        return (T) new KlassNoticeViewModel.Factory() {
                  @Override
        public KlassNoticeViewModel create(long channelId) {
                    // channelId is a long here, unlike the String channelId in case 0.
                    KlassNoticeViewModel result = new KlassNoticeViewModel(channelId, appComponent.getKlassNoticeUseCaseProvider.get(), appComponent.lessonDownloadPortProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        case 20: // packagedetail.viewmodel.PackageViewModelCreator 
        return (T) new PackageViewModelCreator() {
                  @Override
        public PackageDetailViewModel create(String transactionKey, String productCode) {
                    // transactionKey and productCode are both Strings and keep the caller's order.
                    PackageDetailViewModel result = new PackageDetailViewModel(transactionKey, productCode, appComponent.getPackageUseCaseProvider.get());
                    result.textFormatter = activityComponent.appComponent.fileStorageProvider.get();
                    return result;
                        }
                      };

        // Reached only for an id outside 0 to 20, and the message carries that id.
        default: throw new AssertionError(id);
      }
    }
  }
}
