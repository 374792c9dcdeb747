/*
 * Adapts a typeface resolver into a callback that resolves a request and applies the typeface as a
 * span over a range of one spannable.
 */
package app.text.spans

import android.graphics.Typeface
import android.text.Spannable
import android.text.Spanned

import app.text.font.FontFamily
import app.text.font.FontStyle
import app.text.font.FontSynthesis
import app.text.font.FontWeight
import app.text.platform.style.TypefaceSpan
import app.text.style.TypefaceRequest

class TypefaceSpanFunction(
    val spannable: Spannable,
    val typefaceResolver: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
) :
    (TypefaceRequest, Int, Int) -> Unit {

    override fun invoke(request: TypefaceRequest, start: Int, end: Int) {
        // Missing attributes fall back to their default values
        val typeface = typefaceResolver.invoke(
            request.fontFamily,
            request.fontWeight ?: FontWeight.Normal,
            request.fontStyle ?: FontStyle(0),
            request.fontSynthesis ?: FontSynthesis(1)
        )
        spannable.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
