/*
 * Injects the fields of an IntroActivity the first time its context becomes available, using the
 * component that InjectableActivity creates lazily.
 */
package app.intro.inject;

import com.melroren.qube.feature.intro.IntroActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import android.content.Context;

public final class IntroContextListener implements OnContextAvailableListener {
  public final InjectableActivity activity;

  public IntroContextListener(InjectableActivity activity) {
    this.activity = activity;
  }

  // Injects the activity once, the first time a context is available.
  @Override
  public final void onContextAvailable(Context context) {
    InjectableActivity activity = this.activity;
    // The injected flag turns later context callbacks into no-ops. It is set before injecting, so
    // an injection that throws is not retried.
    if (activity.injected) {
      return;
    }
    activity.injected = true;
    (((IntroInjector) activity.generatedComponent())).injectIntroActivity(((IntroActivity) (activity)));
  }
}
