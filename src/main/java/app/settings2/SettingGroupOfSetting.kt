package app.settings2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key

/** A settings group as the settings screen calls it: [key] tells the groups apart. */
@JvmName("SettingGroupOfSetting")
@Composable
fun SettingGroup(
    headerText: String,
    key: String,
    isVisibleGroup: Boolean,
    content: @Composable ColumnScope.() -> Unit,
) = key(key) { SettingGroup(title = headerText, enabled = isVisibleGroup, content = content) }
