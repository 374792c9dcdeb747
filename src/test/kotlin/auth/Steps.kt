package auth

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import app.di.AppComponent
import com.melroren.qube.R
import start.Launcher

/** Steps that the auth jobs' tests share, on the app started from the launcher. */
val Launcher.graph get() = application.generatedComponent() as AppComponent

fun Launcher.string(id: Int, vararg args: Any): String = application.getString(id, *args)

/** The launcher's intent, for a start that the test watches step by step ([Launcher.launch], then [Launcher.follow]). */
val Launcher.launcher: Intent get() = application.packageManager.getLaunchIntentForPackage(application.packageName)!!

/** The app's own screen intent ("<package>.SCREEN_LOGIN", ...), as its navigation requests build it. */
fun Launcher.screen(name: String): Intent = Intent("${application.packageName}.$name").setPackage(application.packageName)

/** Types into the last text field on the screen (the password field once the form shows it). */
fun Launcher.typeLast(activity: Activity, text: String) =
    type(activity, text, index = nodes(activity).count { it.config.contains(SemanticsActions.SetText) } - 1)

/** Picks [tenant] in the login form's tenant sheet and confirms it. */
fun Launcher.pickTenant(login: Activity, tenant: String) {
    tap(login, tenant, ms = 300)
    tap(login, "button_select_tenant")
}

/** Waits until the login form shows its password field. */
fun Launcher.awaitPassword(login: Activity) = await(login, string(R.string.textfield_password_label))

/** The login form: the e-mail, its submit, the tenant from the list (when the e-mail has several), the password, log in. */
fun Launcher.fillLogin(login: Activity, email: String, password: String, tenant: String? = null) {
    type(login, email)
    tap(login, "button_email_submit")
    if (tenant != null) pickTenant(login, tenant)
    awaitPassword(login)
    typeLast(login, password)
    tap(login, "button_login")
}
