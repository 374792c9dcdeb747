package start

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.events.Subscriber
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.inject.Provider
import com.google.firebase.messaging.FirebaseMessaging
import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import java.util.UUID
import java.util.concurrent.Executor

/**
 * The device's part of Firebase Messaging, for every Robolectric run of the app (robolectric.properties): on a phone
 * Google Play services hands the app its registration token; here the token task completes with a token made for this
 * device. A test that needs the failing task sets [failure] for itself.
 */
@Implements(FirebaseMessaging::class)
class ShadowFirebaseMessaging {
    /** The instance is made without Firebase's own set-up, which needs a Firebase project and Google's servers. */
    @Implementation
    protected fun __constructor__(app: FirebaseApp?, iid: FirebaseInstanceIdInternal?, transport: Provider<*>?, subscriber: Subscriber?,
        @ClassName(METADATA) metadata: Any?, @ClassName(RPC) rpc: Any?, task: Executor?, io: Executor?, init: Executor?) = Unit

    @Implementation
    protected fun getToken(): Task<String> = failure?.let { Tasks.forException<String>(it) } ?: Tasks.forResult(token)

    companion object {
        private const val METADATA = "com.google.firebase.messaging.Metadata"
        private const val RPC = "com.google.firebase.messaging.GmsRpc"

        /** Set by a test that needs the token task to fail; that test clears it again. */
        var failure: Exception? = null

        /** This device's registration token. */
        val token = "fcm:${UUID.randomUUID()}"

        @JvmStatic @Implementation
        fun getInstance(): FirebaseMessaging = Shadow.newInstance(FirebaseMessaging::class.java,
            arrayOf(FirebaseApp::class.java, FirebaseInstanceIdInternal::class.java, Provider::class.java, Subscriber::class.java,
            Class.forName(METADATA), Class.forName(RPC), Executor::class.java, Executor::class.java, Executor::class.java), arrayOfNulls(9))
    }
}
