package app.core

import android.content.Context

/**
 * Holds the context that download requests are sent from.
 */
interface ContextHolder {
    val context: Context
}
