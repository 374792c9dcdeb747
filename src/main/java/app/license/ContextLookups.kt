package app.license

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.context.findActivity as activityOf
import app.context.findLifecycleOwner as lifecycleOwnerOf

// The players' call form of the context lookups.

internal fun findLifecycleOwner(context: Context?): LifecycleOwner? = context?.lifecycleOwnerOf()

internal fun findActivity(context: Context): Activity = context.activityOf()
