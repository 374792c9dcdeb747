package app.download

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelStore
import com.melroren.qube.feature.videocontent.service.PlayBackService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.Launcher

/** The host binds the lesson player to the playback service, as a device would. */
fun Launcher.bindPlayback(): PlayBackService = Robolectric.setupService(PlayBackService::class.java).also {
    shadowOf(application).setComponentNameAndServiceForBindService(ComponentName(application, PlayBackService::class.java), it.onBind(Intent()))
}

/** Long-presses the innermost node holding [label] that takes a long press, and lets the app answer. */
fun Launcher.longTap(activity: Activity, label: String, ms: Long = 1_000) {
    await(activity, label)
    val node = nodes(activity).last { it.config.contains(SemanticsActions.OnLongClick) && all(it).any { n -> label in texts(n) } }
    node.config[SemanticsActions.OnLongClick].action?.invoke()
    settle(ms)
}

/** Waits until a node with [tag] shows. */
fun Launcher.awaitTag(activity: Activity, tag: String, timeoutMs: Long = 15_000) {
    val end = System.currentTimeMillis() + timeoutMs
    while (nodes(activity).none { it.config.getOrNull(SemanticsProperties.TestTag) == tag }) {
        if (System.currentTimeMillis() > end) throw AssertionError("no \"$tag\" on:\n" + show(activity))
        settle(200)
    }
}

/** The view model of type [T] that a nav-graph screen of [activity] holds in its back stack entry's store. */
inline fun <reified T> screenViewModel(activity: ComponentActivity): T? {
    val navigation = activity.viewModelStore.keys().map { activity.viewModelStore[it] }
        .single { it?.javaClass?.name == "androidx.navigation.NavControllerViewModel" }!!
    @Suppress("UNCHECKED_CAST")
    val stores = navigation.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(navigation) as Map<String, ViewModelStore>
    return stores.values.flatMap { store -> store.keys().map { store[it] } }.filterIsInstance<T>().lastOrNull()
}

/** Taps the control tagged [tag] inside the clickable row that holds [row] (a lesson's download button). */
fun Launcher.tapIn(activity: Activity, row: String, tag: String, ms: Long = 1_000) {
    await(activity, row)
    val rows = nodes(activity).filter { it.config.contains(SemanticsActions.OnClick) && all(it).any { n -> row in texts(n) } }
    val button = rows.flatMap { all(it) }.lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag && it.config.contains(SemanticsActions.OnClick) }
        ?: rows.flatMap { all(it) }.last { it.config.getOrNull(SemanticsProperties.TestTag) == tag }.let { tagged -> all(tagged).first { it.config.contains(SemanticsActions.OnClick) } }
    button.config[SemanticsActions.OnClick].action?.invoke()
    settle(ms)
}
