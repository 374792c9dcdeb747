/*
 * Converts the text layer's locale list into Android LocaleList objects, either wrapped in a
 * LocaleSpan or set on a paint. Each platform locale must be an AndroidLocale, or the cast throws
 * ClassCastException.
 */
package app.text.spans

import android.os.LocaleList
import android.text.style.LocaleSpan

import app.text.intl.AndroidLocale
import app.text.intl.TextLocaleList
import app.text.platform.TextPaintWrapper

object LocaleSpans {

    fun createLocaleSpan(localeList: TextLocaleList): Any {
        val androidLocaleList = LocaleList(
            *localeList.map { locale -> (locale.platformLocale as AndroidLocale).javaLocale }
                .toTypedArray()
        )
        return LocaleSpan(androidLocaleList)
    }

    fun applyTextLocales(paint: TextPaintWrapper, localeList: TextLocaleList) {
        paint.textLocales = LocaleList(
            *localeList.map { locale -> (locale.platformLocale as AndroidLocale).javaLocale }.toTypedArray()
        )
    }
}
