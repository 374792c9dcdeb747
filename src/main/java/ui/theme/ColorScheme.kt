package ui.theme

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import util.FloatHashUtil

/**
 * Every parameter is a Long, so swapping two arguments still compiles and silently changes colors.
 * Callers must keep this exact order.
 */
class ColorScheme(
    primary: Long,
    secondary: Long,
    tertiary: Long,
    princly: Long,
    sound: Long,
    surface: Long,
    onSurface: Long,
    seasonal: Long,
    cartoon: Long,
    outline: Long,
    background: Long,
    onBackground: Long,
    inverse: Long,
    container: Long,
    accent: Long,
    highlight: Long,
    border: Long,
    speed: Long,
    screen: Long,
    shadow: Long,
    hint: Long,
    divider: Long,
    selection: Long,
    overlay: Long,
    ripple: Long,
    glow: Long,
    focus: Long,
    tint: Long,
    action: Long,
    mini: Long,
    muted: Long,
    notes: Long,
    queue: Long,
    save: Long
) {
    /**
     * Property initializers and init blocks run top to bottom. colorStateOf is therefore called in
     * this interleaved order, not in constructor order.
     */
    val primary: State<Color> = FloatHashUtil.colorStateOf(primary)
    val secondary: State<Color> = FloatHashUtil.colorStateOf(secondary)
    val tertiary: State<Color> = FloatHashUtil.colorStateOf(tertiary)

    // These states are built but not kept.
    init {
        FloatHashUtil.colorStateOf(princly)
        FloatHashUtil.colorStateOf(sound)
    }

    val surface: State<Color> = FloatHashUtil.colorStateOf(surface)
    val onSurface: State<Color> = FloatHashUtil.colorStateOf(onSurface)

    init {
        FloatHashUtil.colorStateOf(seasonal)
        FloatHashUtil.colorStateOf(cartoon)
    }

    val outline: State<Color> = FloatHashUtil.colorStateOf(outline)
    val background: State<Color> = FloatHashUtil.colorStateOf(background)
    val onBackground: State<Color> = FloatHashUtil.colorStateOf(onBackground)
    val inverse: State<Color> = FloatHashUtil.colorStateOf(inverse)
    val container: State<Color> = FloatHashUtil.colorStateOf(container)
    val accent: State<Color> = FloatHashUtil.colorStateOf(accent)
    val highlight: State<Color> = FloatHashUtil.colorStateOf(highlight)
    val border: State<Color> = FloatHashUtil.colorStateOf(border)

    init {
        FloatHashUtil.colorStateOf(speed)
        FloatHashUtil.colorStateOf(screen)
    }

    /**
     * From muted through save, these come before overlay, which differs from the parameter order.
     * Moving a line changes the order of the colorStateOf calls.
     */
    val shadow: State<Color> = FloatHashUtil.colorStateOf(shadow)
    val hint: State<Color> = FloatHashUtil.colorStateOf(hint)
    val divider: State<Color> = FloatHashUtil.colorStateOf(divider)
    val selection: State<Color> = FloatHashUtil.colorStateOf(selection)
    val muted: State<Color> = FloatHashUtil.colorStateOf(muted)
    val notes: State<Color> = FloatHashUtil.colorStateOf(notes)
    val queue: State<Color> = FloatHashUtil.colorStateOf(queue)
    val save: State<Color> = FloatHashUtil.colorStateOf(save)
    val overlay: State<Color> = FloatHashUtil.colorStateOf(overlay)

    /**
     * ripple and glow are passed to colorStateOf here, but no property keeps either result.
     */
    init {
        FloatHashUtil.colorStateOf(ripple)
        FloatHashUtil.colorStateOf(glow)
    }

    val focus: State<Color> = FloatHashUtil.colorStateOf(focus)

    init {
        FloatHashUtil.colorStateOf(tint)
        FloatHashUtil.colorStateOf(action)
        FloatHashUtil.colorStateOf(mini)
    }

    /**
     * Each getter returns its state's current value. tertiary, inverse and focus have no getter
     * and are read through their properties.
     */
    fun getPrimary(): Color = primary.value
    fun getSecondary(): Color = secondary.value
    fun getOnSurface(): Color = onSurface.value
    fun getSurface(): Color = surface.value
    fun getOutline(): Color = outline.value
    fun getBackground(): Color = background.value
    fun getHint(): Color = hint.value
    fun getShadow(): Color = shadow.value
    fun getHighlight(): Color = highlight.value
    fun getSelection(): Color = selection.value
    fun getMuted(): Color = muted.value
    fun getNotes(): Color = notes.value
    fun getAccent(): Color = accent.value
    fun getOverlay(): Color = overlay.value
    fun getQueue(): Color = queue.value
    fun getBorder(): Color = border.value
    fun getDivider(): Color = divider.value
    fun getContainer(): Color = container.value
}
