package app.ui.util

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.comment.largeTypography
import app.ui.theme2.ThemeTypography

/** Other names of [getString]: the string of a resource id, from the composition's string provider. */
@Composable
fun localizedString(@StringRes id: Int): String = getString(id)

@Composable
@JvmName("localizedStringOf")
fun Int.localizedString(): String = getString(this)

@Composable
fun getString3(@StringRes id: Int): String = getString(id)

@Composable
fun textRes(@StringRes id: Int): String = getString(id)

/** The height in dp that a text of this size takes, at the current font scale. */
@Composable
fun textUnitToDp(size: TextUnit): Dp = with(LocalDensity.current) { size.toDp() }

/** The text of a large button. */
@Composable
fun buttonTextStyle(): ThemeTypography = largeTypography()
