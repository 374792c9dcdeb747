/*
 * Application base that builds the app-wide component on demand and injects the application once,
 * inside Sentry's start-up timing marks.
 */
package app.di;

import com.melroren.qube.GlobalApplication;

import config.AppConfig;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import io.sentry.android.core.performance.AppStartMetrics;

import uf.AppContext;

public abstract class BaseApplication extends AppContext implements GeneratedComponentManagerHolder {
  /**
   * Guards onCreate so the injection below runs at most once per instance.
   */
  public boolean initialized = false;
  /**
   * The supplier runs only when the manager first needs the component. It builds AppComponent with
   * this application as context and a new AppConfig.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new AppComponent(new ApplicationContextModule(BaseApplication.this), new AppConfig());
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    AppStartMetrics.onApplicationCreate(this);
    if (!initialized) {
      initialized = true;
      AppEntryPoint appEntryPoint = (AppEntryPoint) generatedComponent();
      // Fails fast if this is not the GlobalApplication
      GlobalApplication application = (GlobalApplication) this;
      // Runs before super.onCreate, so injected members are set before the parent's onCreate runs.
      appEntryPoint.inject();
    }
    super.onCreate();
    AppStartMetrics.onApplicationPostCreate(this);
  }
}
