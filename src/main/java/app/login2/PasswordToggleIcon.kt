package app.login2

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource

/** The password field's trailing button; it does not react while disabled. */
@Composable
internal fun QIconButton(onClick: () -> Unit, isEnabled: Boolean, content: @Composable () -> Unit) =
    IconButton(onClick = onClick, enabled = isEnabled, modifier = Modifier.testTag("text_field_password_visibility_icon"), content = content)

/** An icon drawn from a drawable resource in its own colours. */
@Composable
internal fun QIcon(painterResource: Int, contentDescription: String?) =
    Icon(painter = painterResource(painterResource), contentDescription = contentDescription, tint = androidx.compose.ui.graphics.Color.Unspecified)
