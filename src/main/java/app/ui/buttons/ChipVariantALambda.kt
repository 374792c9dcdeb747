/*
 * Holds the arguments of one primaryButton call and replays them, with two flag words first and
 * then the modifier, label, subtitle, onClick and enabled values. Each invoke passes these same
 * values to primaryButton, together with the composer it is given.
 */
package app.ui.buttons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

/**
 * Recomposition callback that calls [primaryButton] again with the captured arguments.
 */
class ChipVariantALambda(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val label: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    /**
     * The flags for the call come only from the captured changedFlags and defaultFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is ORed into changedFlags before updateChangedFlags, so 6 (0b110) becomes 7 and an
        // odd value stays as it is. defaultFlags is passed on unchanged.
        primaryButton(
            modifier = modifier,
            label = label,
            subtitle = subtitle,
            onClick = onClick,
            enabled = enabled,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1),
            default = defaultFlags,
        )
    }
}
