package app.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** logEvent in the parameters-first form the app's callers use. */
fun FirebaseAnalytics.logEvent(parameters: Bundle?, event: String) = logEvent(event, parameters)
