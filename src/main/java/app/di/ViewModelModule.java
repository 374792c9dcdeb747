/*
 * Supplies a single ActivityRetainedLifecycle per module, created lazily on first request, and
 * hands out activity component builders bound to this module.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ViewModelModule extends InjectableComponent {
  public final AppComponent appComponent;

  /**
   * Alias for this that is passed to every ViewModelFactoryBuilder created below.
   */
  public final ViewModelModule self = this;

  public Provider<ActivityRetainedLifecycle> viewModelFactoryProvider;

  public ViewModelModule(AppComponent appComponent) {
    this.appComponent = appComponent;
    // The provider is set once at construction, and getActivityRetainedLifecycle always reads
    // through it.
    viewModelFactoryProvider = DoubleCheck.provider(new FactoryProvider<>());
  }

  @Override
  public final ViewModelFactoryBuilder activityComponentBuilder() {
    return new ViewModelFactoryBuilder(appComponent, self);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // DoubleCheck keeps the first RetainedLifecycleImpl it gets, so every call on this module
    // returns that same object.
    return viewModelFactoryProvider.get();
  }

  public static final class FactoryProvider<T> implements Provider<T> {
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
      // Builds a fresh RetainedLifecycleImpl on every call; the single-instance behavior comes
      // only from the DoubleCheck wrapper.
      return (T) new RetainedLifecycleImpl();
    }
  }
}
