package com.solbenix.sibmobileapp.activities.notification;

/**
 * Hilt_NotificationActivity.inject() casts generatedComponent() to this type, so the component
 * must implement it.
 */
public interface NotificationActivity_GeneratedInjector {
  void injectNotificationActivity(NotificationActivity notificationActivity);
}
