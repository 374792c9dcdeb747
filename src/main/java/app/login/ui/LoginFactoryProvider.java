package app.login.ui;

import com.melroren.qube.feature.login.login.LoginActivity;

/**
 * The activity component is cast to this type to inject LoginActivity.
 */
public interface LoginFactoryProvider {
  void injectLoginActivity(LoginActivity loginActivity);
}
