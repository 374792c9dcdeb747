package app.intro.inject;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManagerHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import app.ui.BaseActivity;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Declared volatile so the double-checked locking in componentManager sees a fully built
   * manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock;
  public boolean injected;

  public InjectableActivity() {
    super();
    componentLock = new Object();
    injected = false;
    // Registered in the constructor so the listener is in place before any context becomes
    // available.
    addOnContextAvailableListener(new IntroContextListener(this));
  }

  // Creates the component manager lazily with double-checked locking.
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory to DefaultViewModelFactories.getActivityFactory rather
    // than returning it directly.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
