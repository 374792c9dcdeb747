package app.di;

import app.download.usecase.DownloadCompletedUseCase;
import app.download.usecase.DownloadFailureUseCase;
import com.melroren.qube.core.notification.QubeFirebaseMessagingService;
import com.melroren.qube.player.download.exoplayer.VideoContentDownloadService;
import com.melroren.qube.player.download.master.DownloadMasterService;
import galsano.GalsaNoFlow;

public final class ServiceInjector extends ModuleComponent {
  public final AppComponent appComponent;

  public ServiceInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(VideoContentDownloadService videoContentDownloadService) {
    videoContentDownloadService.downloadManager = appComponent.downloadManagerProvider.get();
    // signedCookieProvider takes the device repository, and downloadSignedCookieResolver takes the
    // download config. Go by the provider being read.
    videoContentDownloadService.signedCookieProvider = appComponent.deviceRepositoryProvider.get();
    // Called for its side effects only; the result is not kept.
    appComponent.signedCookieProvider();
    videoContentDownloadService.downloadSignedCookieResolver = appComponent.downloadConfigProvider.get();
  }

  @Override
  public final void inject(DownloadMasterService downloadmasterservice) {
    // Each use case gets its own downloadRepository call and its own settings read.
    // lessonRepository is also filled from downloadSettingsProvider.
    downloadmasterservice.downloadConfig = new DownloadCompletedUseCase(AppComponent.downloadRepository(appComponent), appComponent.downloadSettingsProvider.get());
    downloadmasterservice.settings = new GalsaNoFlow(appComponent.downloadSettingsProvider.get());
    downloadmasterservice.downloadFailureUseCase = new DownloadFailureUseCase(AppComponent.downloadRepository(appComponent), appComponent.downloadSettingsProvider.get());
    downloadmasterservice.lessonRepository = appComponent.downloadSettingsProvider.get();
  }

  // Nothing to inject here.
  @Override
  public final void injectEmpty() {}

  @Override
  public final void inject(QubeFirebaseMessagingService qubeFirebaseMessagingService) {
    qubeFirebaseMessagingService.alarmConfigurationUseCase = appComponent.alarmConfigurationUseCaseProvider.get();
  }
}
