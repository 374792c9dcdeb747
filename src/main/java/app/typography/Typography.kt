/*
 * Gathers the TextStyles constants under slot names (h, p, span and misc), each defaulting to one
 * constant and replaceable through the constructor. It adds screen-facing aliases and reads the
 * instance provided to the composition.
 */
package app.typography

import androidx.compose.ui.text.TextStyle

/**
 * h2, h3, h4, misc1 and misc3 are plain parameters, not properties.
 */
class Typography(
    val h1: TextStyle = TextStyles.largeTitle,
    h2: TextStyle = TextStyles.title1,
    h3: TextStyle = TextStyles.title2,
    h4: TextStyle = TextStyles.title3,
    val h5: TextStyle = TextStyles.body1,

    val p1: TextStyle = TextStyles.body2,
    val p2: TextStyle = TextStyles.body3,
    val p3: TextStyle = TextStyles.caption1,
    val p4: TextStyle = TextStyles.caption2,
    val p5: TextStyle = TextStyles.caption3,

    val span1: TextStyle = TextStyles.label1,
    val span2: TextStyle = TextStyles.label2,
    val span3: TextStyle = TextStyles.label3,
    val span4: TextStyle = TextStyles.footnote1,
    val span5: TextStyle = TextStyles.footnote2,

    misc1: TextStyle = TextStyles.overline1,
    val misc2: TextStyle = TextStyles.overline2,
    misc3: TextStyle = TextStyles.overline3
) {
    /** The names that screens read: each is one of the styles above. */
    val heading5: TextStyle get() = h5
    val paragraph1: TextStyle get() = p1
    val paragraph2: TextStyle get() = p2
    val paragraph3: TextStyle get() = p3
    val paragraph4: TextStyle get() = p4
    val paragraph5: TextStyle get() = p5
    val display: TextStyle get() = h1
    /**
     * Same slot as heading5, so overriding h5 changes both.
     */
    val title: TextStyle get() = h5
    val subtitle: TextStyle get() = span1
    val body: TextStyle get() = p2
    val body4: TextStyle get() = p4
    /**
     * caption, body4 and paragraph4 all read p4, so one override of p4 changes all three.
     */
    val caption: TextStyle get() = p4
    val label: TextStyle get() = span3

    /** The font size of small labels, in sp. */
    val labelSize: Float get() = span5.fontSize.value

    companion object {
        /** The typography provided to the current composition. */
        val current: Typography
            /**
             * Delegates to TypographyProvider. Without a provider it returns the default
             * Typography(), and it can only be read during composition.
             */
            @androidx.compose.runtime.Composable @androidx.compose.runtime.ReadOnlyComposable get() = TypographyProvider.current
    }
}
