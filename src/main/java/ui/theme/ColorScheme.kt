/*
 * Holds the app's named colors as properties and adds role names that point back to them. Each
 * constructor argument only seeds a property delegated to FloatHashUtil.colorStateOf, so reads go
 * through that delegate rather than a plain field. The explicit getters and the role properties
 * re-read those delegates on every call. The companion functions look colors up from the scheme
 * provided through LocalTheme rather than from a given instance.
 */
package ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.Color
import util.FloatHashUtil

/**
 * Every parameter is a Color, so swapping two arguments still compiles and silently changes colors.
 * Callers must keep this exact order.
 */
class ColorScheme(
    primary: Color,
    secondary: Color,
    tertiary: Color,
    princly: Color,
    sound: Color,
    surface: Color,
    onSurface: Color,
    seasonal: Color,
    cartoon: Color,
    outline: Color,
    background: Color,
    onBackground: Color,
    inverse: Color,
    container: Color,
    accent: Color,
    highlight: Color,
    border: Color,
    speed: Color,
    screen: Color,
    shadow: Color,
    hint: Color,
    divider: Color,
    selection: Color,
    overlay: Color,
    ripple: Color,
    glow: Color,
    focus: Color,
    tint: Color,
    action: Color,
    mini: Color,
    muted: Color,
    notes: Color,
    queue: Color,
    save: Color
) {
    /**
     * The getter is renamed because Kotlin would otherwise compile this property to getPrimary(),
     * which clashes on the JVM with the explicit getPrimary() function further down. The rename is
     * applied to every property, including those without a matching function.
     */
    @get:JvmName("primaryColor") val primary: Color by FloatHashUtil.colorStateOf(primary)
    @get:JvmName("secondaryColor") val secondary: Color by FloatHashUtil.colorStateOf(secondary)
    @get:JvmName("tertiaryColor") val tertiary: Color by FloatHashUtil.colorStateOf(tertiary)

    @get:JvmName("princlyColor") val princly: Color by FloatHashUtil.colorStateOf(princly)
    @get:JvmName("soundColor") val sound: Color by FloatHashUtil.colorStateOf(sound)

    @get:JvmName("surfaceColor") val surface: Color by FloatHashUtil.colorStateOf(surface)
    @get:JvmName("onSurfaceColor") val onSurface: Color by FloatHashUtil.colorStateOf(onSurface)

    @get:JvmName("seasonalColor") val seasonal: Color by FloatHashUtil.colorStateOf(seasonal)
    @get:JvmName("cartoonColor") val cartoon: Color by FloatHashUtil.colorStateOf(cartoon)

    @get:JvmName("outlineColor") val outline: Color by FloatHashUtil.colorStateOf(outline)
    @get:JvmName("backgroundColor") val background: Color by FloatHashUtil.colorStateOf(background)
    @get:JvmName("onBackgroundColor") val onBackground: Color by FloatHashUtil.colorStateOf(onBackground)
    @get:JvmName("inverseColor") val inverse: Color by FloatHashUtil.colorStateOf(inverse)
    @get:JvmName("containerColor") val container: Color by FloatHashUtil.colorStateOf(container)
    @get:JvmName("accentColor") val accent: Color by FloatHashUtil.colorStateOf(accent)
    @get:JvmName("highlightColor") val highlight: Color by FloatHashUtil.colorStateOf(highlight)
    @get:JvmName("borderColor") val border: Color by FloatHashUtil.colorStateOf(border)

    @get:JvmName("speedColor") val speed: Color by FloatHashUtil.colorStateOf(speed)
    @get:JvmName("screenColor") val screen: Color by FloatHashUtil.colorStateOf(screen)

    @get:JvmName("shadowColor") val shadow: Color by FloatHashUtil.colorStateOf(shadow)
    @get:JvmName("hintColor") val hint: Color by FloatHashUtil.colorStateOf(hint)
    @get:JvmName("dividerColor") val divider: Color by FloatHashUtil.colorStateOf(divider)
    @get:JvmName("selectionColor") val selection: Color by FloatHashUtil.colorStateOf(selection)
    /**
     * These are declared in a different order from the constructor, which is harmless because each
     * delegate is bound by parameter name, not by position.
     */
    @get:JvmName("mutedColor") val muted: Color by FloatHashUtil.colorStateOf(muted)
    @get:JvmName("notesColor") val notes: Color by FloatHashUtil.colorStateOf(notes)
    @get:JvmName("queueColor") val queue: Color by FloatHashUtil.colorStateOf(queue)
    @get:JvmName("saveColor") val save: Color by FloatHashUtil.colorStateOf(save)
    @get:JvmName("overlayColor") val overlay: Color by FloatHashUtil.colorStateOf(overlay)

    @get:JvmName("rippleColor") val ripple: Color by FloatHashUtil.colorStateOf(ripple)
    @get:JvmName("glowColor") val glow: Color by FloatHashUtil.colorStateOf(glow)

    @get:JvmName("focusColor") val focus: Color by FloatHashUtil.colorStateOf(focus)

    @get:JvmName("tintColor") val tint: Color by FloatHashUtil.colorStateOf(tint)
    @get:JvmName("actionColor") val action: Color by FloatHashUtil.colorStateOf(action)
    @get:JvmName("miniColor") val mini: Color by FloatHashUtil.colorStateOf(mini)

    /**
     * Explicit getters with plain Java-style names. They return the same delegated value as the
     * property, so Java and Kotlin callers see identical colors.
     */
    fun getPrimary(): Color = primary
    fun getSecondary(): Color = secondary
    fun getOnSurface(): Color = onSurface
    fun getSurface(): Color = surface
    fun getOutline(): Color = outline
    fun getBackground(): Color = background
    fun getHint(): Color = hint
    fun getShadow(): Color = shadow
    fun getHighlight(): Color = highlight
    fun getSelection(): Color = selection
    fun getMuted(): Color = muted
    fun getNotes(): Color = notes
    fun getAccent(): Color = accent
    fun getOverlay(): Color = overlay
    fun getQueue(): Color = queue
    fun getBorder(): Color = border
    fun getDivider(): Color = divider
    fun getContainer(): Color = container
    fun getGlow(): Color = glow

    /** The roles that screens read by name: each is one of the colours above. */
    val onPrimary: Color get() = shadow
    /**
     * Several roles share one color: onPrimary, textPrimary, text and titleText all resolve to
     * shadow, so changing shadow changes every one of them.
     */
    val textPrimary: Color get() = shadow
    val text: Color get() = shadow
    /**
     * disabledText and caption both resolve to divider, the same color iconTint() returns.
     */
    val disabledText: Color get() = divider
    val titleText: Color get() = shadow
    val textSecondary: Color get() = hint
    val caption: Color get() = divider
    val topBar: Color get() = accent
    val cardBackground: Color get() = container
    /**
     * error and textError read background, and warning reads onBackground. Being getters, they
     * always reflect the current delegate value.
     */
    val error: Color get() = background
    val textError: Color get() = background
    val warning: Color get() = onBackground
    val success: Color get() = inverse
    /**
     * Both progress track names map to highlight, while the indicator uses secondary.
     */
    val progressIndicatorColor: Color get() = secondary
    val progressTrackColor: Color get() = highlight
    val progressTrack: Color get() = highlight

    /** Colour roles of the current theme, read where a composable draws. */
    companion object {
        /**
         * Returns the highlight color of the scheme supplied by LocalTheme, so it follows
         * whichever scheme is provided higher in the tree. ReadOnlyComposable fits because it only
         * reads a composition local.
         */
        @Composable @ReadOnlyComposable
        fun outline(): Color = ThemeDefaults.current.highlight

        /**
         * Same lookup as outline(), but returns the provided scheme's divider.
         */
        @Composable @ReadOnlyComposable
        fun iconTint(): Color = ThemeDefaults.current.divider
    }
}
