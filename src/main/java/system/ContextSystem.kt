package system

import android.app.Activity
import android.content.Context
import app.context.findActivity as activityOf
import app.context.openNotificationSettings as notificationSettingsOf

fun Context.findActivity(): Activity = activityOf()

fun Context.openNotificationSettings() = notificationSettingsOf()
