package app.di;

import com.melroren.qube.GlobalApplication;

import uf.AppContext;

public abstract class BaseApplication extends AppContext implements vy.b_2 {
  public boolean initialized = false;
  public final sy.d_2 componentManager = new sy.d_2(new sy.e_2() {});

  /**
   * Delegates to componentManager, whose result onCreate casts to AppEntryPoint.
   */
  @Override
  public final Object d() {
    return componentManager.d();
  }

  @Override
  public void onCreate() {
    io.sentry.android.core.performance.c_2.c();
    // The flag makes injection run at most once, even if onCreate is called again.
    if (!initialized) {
      initialized = true;
      AppEntryPoint appEntryPoint = (AppEntryPoint) d();
      // Fails fast if this is not the GlobalApplication
      GlobalApplication application = (GlobalApplication) this;
      // Runs before super.onCreate, so injected fields are already set when the parent's onCreate
      // executes.
      appEntryPoint.inject();
    }
    super.onCreate();
    io.sentry.android.core.performance.c_2.d(this);
  }
}
