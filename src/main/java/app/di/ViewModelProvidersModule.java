/*
 * Builds each listed view model on demand for Hilt. The constructor creates one SwitchingProvider
 * per view model, each fixed to an index, and getHiltViewModelMap hands those providers out keyed
 * by class name. When a provider's get is called, its index picks a switch case that pulls
 * dependencies from the shared AppComponent, constructs a new view model and sets its text
 * formatter. The assisted map is always empty, so none of these view models receive assisted
 * arguments.
 */
package app.di;

import com.melroren.qube.core.image.imagepicker.ImagePickerViewModel;
import com.melroren.qube.downloaded.viewmodel.DownloadedViewModel;
import com.melroren.qube.feature.board.editor.BoardItemContentEditorViewModel;
import com.melroren.qube.feature.debug.DebugViewModel;
import com.melroren.qube.feature.galvavik.content.unsupported.UnsupportedLessonViewModel;
import com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel;
import com.melroren.qube.feature.main.MainViewModel;
import com.melroren.qube.feature.management.AccountManagementViewModel;
import com.melroren.qube.feature.offline.viewModel.OfflineDownloadedViewModel;
import com.melroren.qube.feature.qrcode.QRCodeViewModel;
import com.melroren.qube.feature.setting.viewmodel.SettingViewModel;
import com.melroren.qube.feedback.ui.FeedBackViewModel;
import com.melroren.qube.home.viewmodel.HomeViewModel;
import com.melroren.qube.profile.ui.viewmodel.MyPageViewModel;
import com.melroren.qube.ticket.TicketsViewModel;
import com.melroren.qube.ticket.galsano.CourseTicketsViewModel;
import com.melroren.qube.ticket.klassticket.KlassTicketsViewModel;
import com.melroren.qube.raltador.TicketHideViewModel;

import app.ui.BaseViewModel;

import androidx.lifecycle.ViewModel;
import com.google.common.collect.ImmutableMap;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;
import java.util.Map;

import androidx.lifecycle.SavedStateHandle;
import ticket.service.UpdateTicketStatusService;
import app.download.usecase.DownloadLessonDependencies;
import consumption2.PublishDependencies;
import app.consumption2.PlayConsumptionLogic;

/**
 * Supplies every view model in the map returned by getHiltViewModelMap(), each one built by a
 * SwitchingProvider.
 * Adding a view model takes four matching edits: a field, an index in initialize, a case in
 * SwitchingProvider.get, and a keyed entry in getHiltViewModelMap() with the size raised.
 */
public final class ViewModelProvidersModule extends ViewModelComponent {
  /**
   * Shared app-wide component. Every case reads its dependency providers from here, and each
   * SwitchingProvider keeps the same reference.
   */
  public final AppComponent component;

  /**
   * These provider fields are assigned only in initialize, which the constructor calls. They take
   * indexes 0 to 17 in the order they are declared.
   */
  public SwitchingProvider<AccountManagementViewModel> accountManagementViewModelProvider;

  public SwitchingProvider<BoardItemContentEditorViewModel> boardItemContentEditorViewModelProvider;

  public SwitchingProvider<CourseTicketsViewModel> courseTicketsViewModelProvider;

  public SwitchingProvider<DebugViewModel> debugViewModelProvider;

  public SwitchingProvider<DownloadedViewModel> downloadedViewModelProvider;

  public SwitchingProvider<FeedBackViewModel> feedBackViewModelProvider;

  public SwitchingProvider<HomeViewModel> homeViewModelProvider;

  public SwitchingProvider<ImagePickerViewModel> imagePickerViewModelProvider;

  public SwitchingProvider<KlassTicketsViewModel> klassTicketsViewModelProvider;

  public SwitchingProvider<LoginEmailViewModel> loginEmailViewModelProvider;

  public SwitchingProvider<MainViewModel> mainViewModelProvider;

  public SwitchingProvider<MyPageViewModel> myPageViewModelProvider;

  public SwitchingProvider<OfflineDownloadedViewModel> offlineDownloadedViewModelProvider;

  public SwitchingProvider<QRCodeViewModel> qRCodeViewModelProvider;

  public SwitchingProvider<SettingViewModel> settingViewModelProvider;

  public SwitchingProvider<TicketHideViewModel> ticketHideViewModelProvider;

  public SwitchingProvider<TicketsViewModel> ticketsViewModelProvider;

  public SwitchingProvider<UnsupportedLessonViewModel> unsupportedLessonViewModelProvider;

  /**
   * initialize has to run here so every provider field is non-null before getHiltViewModelMap uses
   * them. Guava's ImmutableMap builder rejects null values.
   */
  public ViewModelProvidersModule(AppComponent component, ViewModelModule viewModelModule) {
    this.component = component;
    initialize(viewModelModule);

  }

  /**
   * One class serves all eighteen view models, and the index given at creation decides which
   * object get returns. For example, the provider made with index 10 builds a MainViewModel on
   * every call.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent component;

    public final ViewModelProvidersModule module;

    /**
     * Valid only from 0 to 17. Any other value falls to the default case and throws AssertionError
     * carrying that index.
     */
    public final int index;

    public SwitchingProvider(AppComponent component, ViewModelProvidersModule module, int index) {
      this.component = component;
      this.module = module;
      this.index = index;
    }

    /**
     * The cast to T is unchecked, so it is correct only while the index matches the field's type
     * argument. If they disagree, nothing fails here, and the error shows up only where the caller
     * uses the result as the expected type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public final T get() {
      switch (index) {
        case 0: { // com.melroren.qube.feature.management.AccountManagementViewModel
          // Each get call asks every listed provider again and constructs a new view model. The
          // values arrive in the order the constructor's parameters are declared.
          BaseViewModel viewModel = new AccountManagementViewModel(component.getCurrentAccountUseCaseProvider.get(), component.getLoggableTenantUseCaseProvider.get(), component.changeAccountUseCaseProvider.get(), component.fileStorageProvider.get());
          // module.component is the same AppComponent as component, because initialize passes
          // this.component to each provider. The formatter is assigned after construction, so a
          // constructor cannot use it yet. Every case repeats this step, and a new case must too.
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 1: { // com.melroren.qube.feature.board.editor.BoardItemContentEditorViewModel
          // The image upload use case is the only constructor argument.
          BaseViewModel viewModel = new BoardItemContentEditorViewModel(component.imageUploadUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 2: { // com.melroren.qube.ticket.galsano.CourseTicketsViewModel
          // CourseTicketsViewModel and KlassTicketsViewModel each take the logout use case as
          // their second argument.
          BaseViewModel viewModel = new CourseTicketsViewModel(component.getAllMyCourseTicketsUseCaseProvider.get(), component.logoutUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 3: { // com.melroren.qube.feature.debug.DebugViewModel
          // Reads three repositories directly rather than going through use cases.
          BaseViewModel viewModel = new DebugViewModel(component.deviceRepositoryProvider.get(), component.accountLocalRepositoryProvider.get(), component.localTenantRepositoryProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 4: { // com.melroren.qube.downloaded.viewmodel.DownloadedViewModel
          // Takes five use cases covering playback preparation, offline listing, deletion,
          // fetching and playability checks of downloaded lessons.
          BaseViewModel viewModel = new DownloadedViewModel(component.playPrepareDownloadedLessonUseCaseProvider.get(), component.offlineKlassRoomUseCaseProvider.get(), component.deleteDownloadedLessonUseCaseProvider.get(), component.fetchKlassRoomUseCaseProvider.get(), component.checkPlayableDownloadedLessonUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 5: { // com.melroren.qube.feedback.ui.FeedBackViewModel
          // fileStorageProvider supplies both the first constructor argument and the text
          // formatter set below, through two separate get calls.
          BaseViewModel viewModel = new FeedBackViewModel(component.fileStorageProvider.get(), component.galleryUseCaseProvider.get(), component.getCurrentTenantUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 6: { // com.melroren.qube.home.viewmodel.HomeViewModel
          // HomeViewModel and MyPageViewModel both begin with the tenant web URL use case.
          BaseViewModel viewModel = new HomeViewModel(component.getTenantWebUrlUseCaseProvider.get(), component.getRecentKlassUseCaseProvider.get(), component.lessonDetailUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 7: { // com.melroren.qube.core.image.imagepicker.ImagePickerViewModel
          // ImagePickerViewModel takes the feedback use case as its only argument.
          BaseViewModel viewModel = new ImagePickerViewModel(component.feedbackUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 8: { // com.melroren.qube.ticket.klassticket.KlassTicketsViewModel
          BaseViewModel viewModel = new KlassTicketsViewModel(component.getCombineKlassAndPackageUseCaseProvider.get(), component.logoutUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 9: { // com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel
          // A fresh SavedStateHandle is made for every login view model and is not shared with
          // other cases; the view model is given no navigator.
          BaseViewModel viewModel = new LoginEmailViewModel(new SavedStateHandle(), null, component.getLoggableTenantPreviewUseCaseProvider.get(), component.resetPasswordUseCaseProvider.get(), component.getLoggableTenantUseCaseProvider.get(), component.getCurrentAccountUseCaseProvider.get(), component.emailLoginUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 10: { // com.melroren.qube.feature.main.MainViewModel
          // Two dependency bundles are assembled inline instead of coming from providers.
          // DownloadLessonDependencies wraps the lesson and account repositories and a file
          // cleaner. PublishDependencies asks localConsumptionRepositoryProvider once for
          // PlayConsumptionLogic and once for its own argument, and whether both get the same
          // instance depends on how that provider is scoped.
          BaseViewModel viewModel = new MainViewModel(component.getCurrentAccountUseCaseProvider.get(), component.getCurrentTenantUseCaseProvider.get(), new DownloadLessonDependencies(module.component.lessonRepositoryProvider.get(), module.component.accountLocalRepositoryProvider.get(), module.component.downloadFileCleaner()), new PublishDependencies(module.component.ticketTokenRepositoryProvider.get(), new PlayConsumptionLogic(module.component.localConsumptionRepositoryProvider.get(), module.component.consumePortProvider.get()), module.component.localConsumptionRepositoryProvider.get(), module.component.accountLocalRepositoryProvider.get()), component.downloadSessionResolverProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 11: { // com.melroren.qube.profile.ui.viewmodel.MyPageViewModel
          // MyPageViewModel reads the device repository directly, as do cases 3, 12 and 17.
          BaseViewModel viewModel = new MyPageViewModel(component.getTenantWebUrlUseCaseProvider.get(), component.getCurrentAccountUseCaseProvider.get(), component.deviceRepositoryProvider.get(), component.refreshLoginUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 12: { // com.melroren.qube.feature.offline.viewModel.OfflineDownloadedViewModel
          // Shares the offline and playability use cases with DownloadedViewModel but has no
          // delete or fetch step.
          BaseViewModel viewModel = new OfflineDownloadedViewModel(component.deviceRepositoryProvider.get(), component.offlineKlassRoomUseCaseProvider.get(), component.checkPlayableDownloadedLessonUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 13: { // com.melroren.qube.feature.qrcode.QRCodeViewModel
          // QRCodeViewModel's only dependency is the profile update use case.
          BaseViewModel viewModel = new QRCodeViewModel(component.updateProfileUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 14: { // com.melroren.qube.feature.setting.viewmodel.SettingViewModel
          // downloadFileCleaner() is a component method rather than a provider field. It is called
          // again for each SettingViewModel built.
          BaseViewModel viewModel = new SettingViewModel(component.getSettingsUseCaseProvider.get(), component.downloadFileCleaner(), component.getCurrentAccountUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 15: { // com.melroren.qube.raltador.TicketHideViewModel
          // A new UpdateTicketStatusService is created for each TicketHideViewModel, wrapping the
          // ticket status repository.
          BaseViewModel viewModel = new TicketHideViewModel(component.getCombineKlassAndPackageUseCaseProvider.get(), new UpdateTicketStatusService(module.component.ticketStatusRepositoryProvider.get()));
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 16: { // com.melroren.qube.ticket.TicketsViewModel
          // TicketsViewModel takes the current tenant and recent-class use cases, which are also
          // used by cases 17 and 6.
          BaseViewModel viewModel = new TicketsViewModel(component.getCurrentTenantUseCaseProvider.get(), component.getRecentKlassUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        case 17: { // com.melroren.qube.feature.galvavik.content.unsupported.UnsupportedLessonViewModel
          // This is the highest index. A new view model takes index 18 and needs a matching case
          // before the default.
          BaseViewModel viewModel = new UnsupportedLessonViewModel(component.deviceRepositoryProvider.get(), component.getCurrentTenantUseCaseProvider.get());
          viewModel.textFormatter = module.component.fileStorageProvider.get();
          return (T) viewModel;
        }

        // Reached only by an index that no case above handles.
        default: throw new AssertionError(index);
      }
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
    // 18 must equal the number of builder.put calls below. Raise it whenever an entry is added.
    ImmutableMap.Builder<String, Object> builder = ImmutableMap.builderWithExpectedSize(18);
    // The entries follow index order for readability, but map lookups do not depend on that order.
    builder.put("com.melroren.qube.feature.management.AccountManagementViewModel", accountManagementViewModelProvider);
    builder.put("com.melroren.qube.feature.board.editor.BoardItemContentEditorViewModel", boardItemContentEditorViewModelProvider);
    builder.put("com.melroren.qube.ticket.galsano.CourseTicketsViewModel", courseTicketsViewModelProvider);
    builder.put("com.melroren.qube.feature.debug.DebugViewModel", debugViewModelProvider);
    builder.put("com.melroren.qube.downloaded.viewmodel.DownloadedViewModel", downloadedViewModelProvider);
    builder.put("com.melroren.qube.feedback.ui.FeedBackViewModel", feedBackViewModelProvider);
    builder.put("com.melroren.qube.home.viewmodel.HomeViewModel", homeViewModelProvider);
    builder.put("com.melroren.qube.core.image.imagepicker.ImagePickerViewModel", imagePickerViewModelProvider);
    builder.put("com.melroren.qube.ticket.klassticket.KlassTicketsViewModel", klassTicketsViewModelProvider);
    builder.put("com.melroren.qube.feature.login.email.viewmodel.LoginEmailViewModel", loginEmailViewModelProvider);
    builder.put("com.melroren.qube.feature.main.MainViewModel", mainViewModelProvider);
    builder.put("com.melroren.qube.profile.ui.viewmodel.MyPageViewModel", myPageViewModelProvider);
    builder.put("com.melroren.qube.feature.offline.viewModel.OfflineDownloadedViewModel", offlineDownloadedViewModelProvider);
    builder.put("com.melroren.qube.feature.qrcode.QRCodeViewModel", qRCodeViewModelProvider);
    builder.put("com.melroren.qube.feature.setting.viewmodel.SettingViewModel", settingViewModelProvider);
    builder.put("com.melroren.qube.raltador.TicketHideViewModel", ticketHideViewModelProvider);
    builder.put("com.melroren.qube.ticket.TicketsViewModel", ticketsViewModelProvider);
    builder.put("com.melroren.qube.feature.galvavik.content.unsupported.UnsupportedLessonViewModel", unsupportedLessonViewModelProvider);
    // buildOrThrow fails if any name is added twice, so a duplicated entry stops the whole map
    // from being built.
    return (Map) LazyClassKeyMap.of(builder.buildOrThrow());
  }

  @Override
  public final Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    // Empty because every view model here is built through getHiltViewModelMap without assisted
    // arguments.
    return ImmutableMap.of();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ViewModelModule viewModelModule) {
    // Each provider receives this instance so that get can reach module.component.
    this.accountManagementViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 0);
    this.boardItemContentEditorViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 1);
    this.courseTicketsViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 2);
    this.debugViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 3);
    this.downloadedViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 4);
    this.feedBackViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 5);
    this.homeViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 6);
    this.imagePickerViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 7);
    this.klassTicketsViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 8);
    this.loginEmailViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 9);
    this.mainViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 10);
    this.myPageViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 11);
    this.offlineDownloadedViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 12);
    this.qRCodeViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 13);
    this.settingViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 14);
    this.ticketHideViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 15);
    this.ticketsViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 16);
    this.unsupportedLessonViewModelProvider = new SwitchingProvider<>(component, ViewModelProvidersModule.this, 17);
  }
}
