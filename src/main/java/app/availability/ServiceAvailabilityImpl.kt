package app.availability

import android.content.Context
import kotlin.coroutines.suspendCoroutine

class ServiceAvailabilityImpl(
    private val context: Context
) : ServiceAvailability {

    override suspend fun isAvailable(): Boolean =
        suspendCoroutine { cont ->
            val availability =
                ha.a_2.n(context)

            // Waits until the listener resumes it; suspendCoroutine does not react to cancellation
            // meanwhile.
            availability.a()
                .c(AvailabilityTaskListener(cont))
        }
}
