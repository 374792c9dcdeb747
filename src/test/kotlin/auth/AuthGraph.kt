package auth

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.melroren.qube.GlobalApplication
import com.melroren.qube.feature.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.QubeServer

/** The program's own graph (app/di's AppComponent on the manifest's GlobalApplication), the server stand-in started first. */
class AuthGraph {
    val server = QubeServer.start()
    val context = ApplicationProvider.getApplicationContext<GlobalApplication>()
    val app = context.generatedComponent() as AppComponent
    val strings get() = app.fileStorageProvider.get()
    val accounts get() = app.accountLocalRepositoryProvider.get()
    val db get() = app.appDatabaseProvider.get()

    /** Logs in through the app's own login services, as the login form does; the account is main after it. */
    fun signIn(email: String, password: String, tenantId: String = "tenant-a"): String {
        app.logIn(email, password, tenantId)
        return runBlocking { accounts.getCurrentAccount()!!.key }
    }

    /** The activity of [type] as the system creates it (injected, nothing shown yet). */
    fun <A : Activity> created(type: Class<A>): A = Robolectric.buildActivity(type).create().get()

    /** A view model as the program hands it out: from the Hilt factory of the activity that hosts its screen. */
    inline fun <reified VM : ViewModel> viewModel(host: Class<out ComponentActivity> = MainActivity::class.java): VM =
        ViewModelProvider(created(host))[VM::class.java]

    fun close() = server.close()
}

/** Runs the main looper until [read] gives a value, the network answering on its own threads meanwhile. */
var debug: () -> String = { "" }
fun <T : Any> awaitValue(timeoutMs: Long = 10_000, read: () -> T?): T {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        read()?.let { return it }
        if (System.currentTimeMillis() > end) throw AssertionError("no value within $timeoutMs ms" + debug())
        Thread.sleep(20)
    }
}

/** Logs in through the app's own login services, as the login form does; the account is main after it. */
fun AppComponent.logIn(email: String = "learner@qube.test", password: String = "learner-pass", tenantId: String = "tenant-a") = runBlocking {
    val tenant = getLoggableTenantPreviewUseCaseProvider.get().load(email).first { it.id == tenantId }
    emailLoginUseCaseProvider.get().save(email, password, tenant)
}
