/*
 * Declares the injection call that IntroContextListener makes on the generated component, passing
 * the IntroActivity to fill.
 */
package app.intro.inject;

import com.melroren.qube.feature.intro.IntroActivity;

public interface IntroInjector {
  void injectIntroActivity(IntroActivity introActivity);
}
