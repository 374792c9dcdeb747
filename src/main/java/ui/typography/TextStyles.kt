package ui.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.typography.Typography
import app.typography.TypographyProvider
import androidx.compose.runtime.ProvidableCompositionLocal

val LocalTypography: ProvidableCompositionLocal<Typography> get() = TypographyProvider.typography

@Composable @ReadOnlyComposable
fun textStyles(): Typography = TypographyProvider.typography.current

/** Body text (the member of the same name is the one read). */
val Typography.body: TextStyle get() = p2
