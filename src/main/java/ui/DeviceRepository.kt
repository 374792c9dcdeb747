/*
 * Implements SyncStateStore from device state: service availability, storage-write permission, the
 * Firebase messaging token, a persisted device id and the active network's transports. The methods
 * do not call each other, and the only shared state is the device id kept in DataStore, which
 * getLabel creates on its first call and reads back afterwards. sync, resume and clear have empty
 * bodies. getLabel uses runBlocking, so its caller's thread waits until the DataStore reads and
 * write finish.
 */
package ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.content.ContextCompat
import app.availability.ServiceAvailability
import app.datastore.DataStoreHelper
import app.datastore.deviceId
import app.sync.SyncStateStore
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class DeviceRepository(
    private val context: Context,
    private val appStoreAPI: ServiceAvailability,
    private val dataStoreHelper: DataStoreHelper,
    coroutineContext: CoroutineDispatcher,
) : SyncStateStore {

    override fun sync() {

    }

    /**
     * The result of appStoreAPI.isAvailable is returned unchanged.
     */
    override suspend fun checkReady(): Boolean {
        return appStoreAPI.isAvailable()
    }

    override fun isPaused(): Boolean {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        // On Android 10 (API 29) and above this returns true without checking the permission;
        // below that it is true only if WRITE_EXTERNAL_STORAGE is granted, so API 28 with the
        // permission denied gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(
            context,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun resume() {

    }

    override fun clear() {

    }

    // Suspends until Firebase delivers the current messaging token.
    override suspend fun readToken(): String = suspendCoroutine { continuation ->
        FirebaseMessaging
            .getInstance()
            .token.addOnCompleteListener {
                // A failed task resumes with the task's own exception, or a generic one if none is
                // attached; the early return stops a second resume, which a continuation rejects
                // with IllegalStateException.
                if (!it.isSuccessful) {
                    continuation.resumeWithException(it.exception ?: Exception("FCM token task failed"))
                    return@addOnCompleteListener
                }
                // A null result also ends in an exception, so callers receive either a non-null
                // token or a throw.
                val token = (it.result ?: run {
                    continuation.resumeWithException(Exception("FCM token is null"))
                    return@addOnCompleteListener
                })
                continuation.resume(token)
            }
    }

    // Returns the stored device id, generating and saving a new one when none is stored yet.
    override fun getLabel(): String = runBlocking {
        // The first emission is read with an empty default, so an empty string means no id has
        // been stored yet.
        val flow = dataStoreHelper.getPreferenceFlow(deviceId,"")
        val uuid = flow.first() as String
        if (uuid.isEmpty()) {
            // apply returns the new UUID string itself, which becomes the result after it has been
            // saved under deviceId.
            UUID.randomUUID().toString().apply {
                dataStoreHelper.putPreference(deviceId, this)
            }
        } else {
            // The stored id is non-empty on this branch, so this second read returns it and the
            // random default is not used when the key is present.
            dataStoreHelper.getPreferenceFlow(
                deviceId,
                UUID.randomUUID().toString()
            ).first() as String
        }
    }

    /**
     * The result is false when there is no active network or it has no capabilities, and true if
     * the network uses any listed transport; a Bluetooth-only network returns false.
     */
    override fun isSynced(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_USB) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }

    override fun isEnabled(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val networkCapabilities =
            connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Only the cellular transport counts, so a network whose transports include cellular
        // returns true and a Wi-Fi-only network returns false.
        return when {
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    }
}
