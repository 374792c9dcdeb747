package app.navigation.destinations;

import com.melroren.qube.feature.offline.OfflineActivity;

/**
 * The activity component is cast to this type to inject OfflineActivity.
 */
public interface NavigationDestinationProvider {
  void injectOfflineActivity(OfflineActivity offlineActivity);
}
