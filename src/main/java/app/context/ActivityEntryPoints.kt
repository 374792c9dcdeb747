package app.context

import android.app.Activity
import android.content.Context
import dagger.hilt.EntryPoints

/** The activity that [context] belongs to. */
fun findActivity(context: Context): Activity = context.findActivity()

/** The entry point [T] of this activity's component. */
inline fun <reified T : Any> Activity.entryPoint(): T = EntryPoints.get(this, T::class.java)
