package app.license

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.context.isPictureInPictureAllowed as pipAllowed

// The players' call form of the context lookups.

internal fun findLifecycleOwner(context: Context?): LifecycleOwner? = context.findLifecycleOwner()

internal fun findActivity(context: Context): Activity = context.findActivity()

/** Whether the user allows this app picture-in-picture. */
internal fun Context.isPictureInPictureAllowed(): Boolean = pipAllowed()
