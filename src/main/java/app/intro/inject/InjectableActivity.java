package app.intro.inject;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentHolder;

import factories.ViewModelFactories;

import managers.ComponentManager;

import app.ui.BaseActivity;

public abstract class InjectableActivity extends BaseActivity implements ComponentHolder {
  /**
   * Declared volatile so the double-checked locking in generatedComponent sees a fully built
   * manager.
   */
  public volatile ComponentManager componentManager;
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
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager.getComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory to ViewModelFactories.forActivity rather than
    // returning it directly.
    return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
  }
}
