package app.context

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.license.findLifecycleOwner as lifecycleOwnerOf

/** The first LifecycleOwner along the context's base contexts, or null. */
fun Context.findLifecycleOwner(): LifecycleOwner? = lifecycleOwnerOf()
