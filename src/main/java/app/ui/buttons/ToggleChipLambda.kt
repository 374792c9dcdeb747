/*
 * Holds the arguments of one iconLabelButton call and replays them: two flag words, then the
 * modifier, the leading and trailing c_2 icons, the label, subtitle, onClick and enabled. Each
 * invoke passes these same values to iconLabelButton with the composer it is given, and both icons
 * keep their leading and trailing places.
 */
package app.ui.buttons

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import i1.c_2
import kotlin.jvm.functions.Function2

/**
 * Recomposition callback that calls [iconLabelButton] again with the captured arguments.
 */
class ToggleChipLambda(
    private val changedFlags: Int,
    private val defaultFlags: Int,
    private val modifier: Modifier,
    private val leadingIcon: c_2,
    private val trailingIcon: c_2,
    private val label: String,
    private val subtitle: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) : Function2<Composer, Int, Unit> {
    /**
     * The flags for the call come only from the captured changedFlags and defaultFlags.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is ORed into changedFlags before updateChangedFlags, so 12 (0b1100) becomes 13 and
        // an odd value stays as it is. defaultFlags is passed on unchanged, so the same defaults
        // apply on every replay.
        iconLabelButton(
            modifier = modifier,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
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
