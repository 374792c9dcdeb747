/*
 * Fills fields on the app's background services from AppComponent providers, reading each provider
 * when inject runs. The video download service gets its download manager and cookie helpers. The
 * download master service gets use cases built here around the ticket store repository, and the
 * messaging service gets an app flag use case.
 */
package app.di;

import app.download.usecase.DownloadCompletedUseCase;
import app.download.usecase.DownloadFailureUseCase;
import com.melroren.qube.core.notification.QubeFirebaseMessagingService;
import com.melroren.qube.player.download.exoplayer.VideoContentDownloadService;
import com.melroren.qube.player.download.master.DownloadMasterService;
import galsano.CourseTicketFlow;

public final class ServiceInjector extends ModuleComponent {
  public final AppComponent appComponent;

  public ServiceInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(VideoContentDownloadService videoContentDownloadService) {
    videoContentDownloadService.manager = appComponent.downloadManagerProvider.get();
    // signedCookieProvider is filled from deviceRepositoryProvider, the same provider that view
    // model cases 8 and 9 read.
    videoContentDownloadService.signedCookieProvider = appComponent.deviceRepositoryProvider.get();
    videoContentDownloadService.downloadSignedCookieResolver = appComponent.downloadSignedCookieResolverProvider.get();
  }

  @Override
  public final void inject(DownloadMasterService downloadmasterservice) {
    // Each use case gets its own downloadRepository call and its own settings read.
    // downloadLessonRepository is also filled from the same repository provider.
    downloadmasterservice.downloadConfig = new DownloadCompletedUseCase(AppComponent.downloadConsumeLogic(appComponent), appComponent.ticketStoreRepositoryProvider.get());
    // CourseTicketFlow is built here from the repository, and the result is stored in the field
    // named settings.
    downloadmasterservice.settings = new CourseTicketFlow(appComponent.ticketStoreRepositoryProvider.get());
    downloadmasterservice.failureUseCase = new DownloadFailureUseCase(AppComponent.downloadConsumeLogic(appComponent), appComponent.ticketStoreRepositoryProvider.get());
    downloadmasterservice.downloadLessonRepository = appComponent.ticketStoreRepositoryProvider.get();
  }

  // Nothing to inject here.
  @Override
  public final void injectEmpty() {}

  @Override
  public final void inject(QubeFirebaseMessagingService qubeFirebaseMessagingService) {
    // Reads getAppFlagUseCaseProvider when inject runs and stores the result in
    // alarmConfigurationUseCase.
    qubeFirebaseMessagingService.alarmConfigurationUseCase = appComponent.getAppFlagUseCaseProvider.get();
  }
}
