/*
 * Exposes the platform ad measurement service as suspend functions: one abstract contract for
 * reading the API status and registering attribution sources and triggers, and one implementation
 * that forwards each call to MeasurementManager. Each forwarding call suspends the coroutine and
 * hands the platform method a receiver built from the continuation by a9.j_2.g, so the coroutine
 * stays suspended until that continuation is resumed.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import kotlinx.coroutines.suspendCancellableCoroutine
import app.measurement.a_2
import app.measurement.f_2
import app.measurement.g_2

abstract class MeasurementApi {
    abstract suspend fun getStatus(): Int

    abstract suspend fun registerSource(trackVisitUri: Uri, inputEvent: InputEvent?)

    abstract suspend fun registerTrigger(adClickUri: Uri)

    /**
     * Lint's API-level checks are silenced here, so whoever constructs this class must first make
     * sure the device offers the measurement service.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    class MeasurementManagerApi(context: Context) : MeasurementApi() {
        val mMeasurementManager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        // Runnable::run acts as a direct executor, so the platform's callback runs on whichever
        // thread delivers it, with no switch to another dispatcher.
        override suspend fun getStatus(): Int = suspendCancellableCoroutine { cont ->
            mMeasurementManager.getMeasurementApiStatus(
                Runnable::run,
                a9.j_2.g(cont))
        }

        override suspend fun registerSource(trackVisitUri: Uri, inputEvent: InputEvent?) {
            // The Any type argument only lets the suspending call compile; whatever value resumes
            // it is dropped, because the function returns Unit.
            suspendCancellableCoroutine<Any> { cont ->
                mMeasurementManager.registerSource(
                    trackVisitUri,
                    inputEvent,
                    Runnable::run,
                    a9.j_2.g(cont))
            }
        }

        override suspend fun registerTrigger(adClickUri: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                mMeasurementManager.registerTrigger(
                    adClickUri,
                    Runnable::run,
                    a9.j_2.g(cont))
            }
        }

        suspend fun registerWebTrigger(request: g_2) {
            suspendCancellableCoroutine<Any> {
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
        }

        suspend fun deleteRegistrations(request: a_2) {
            suspendCancellableCoroutine<Any> {
                DeletionRequest.Builder()
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
        }

        suspend fun registerWebSource(request: f_2) {
            suspendCancellableCoroutine<Any> {
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
        }
    }
}
