package provision;

import app.di.ActivityComponent;
import app.di.AppComponent;

import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * Wraps the activity component's factory bindings: each id gets one factory per activity component.
 */
public final class BoxHelper {
  private BoxHelper() {}

  public static <T> Provider<T> box(AppComponent appComponent, ActivityComponent activityComponent, int id) {
    return SingleCheck.provider(new ActivityComponent.SwitchingProvider<T>(appComponent, activityComponent, id));
  }
}
