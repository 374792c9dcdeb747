package app.ticker;

import com.melroren.qube.feature.main.MainActivity;

/**
 * The activity component is cast to this type to inject MainActivity.
 */
public interface TickerProvider {
  void injectMainActivity(MainActivity mainActivity);
}
