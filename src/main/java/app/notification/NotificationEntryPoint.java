package app.notification;

import com.melroren.qube.core.notification.QubeFirebaseMessagingService;

/**
 * The service component is cast to this type to inject QubeFirebaseMessagingService.
 */
public interface NotificationEntryPoint {
  void inject(QubeFirebaseMessagingService qubeFirebaseMessagingService);
}
