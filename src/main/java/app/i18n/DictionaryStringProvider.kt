/*
 * Localises Android string resources by replacing {{key}} placeholders with values from a JSON
 * dictionary in assets at languages/<tag>/dictionary.json. getString and format resolve the
 * resource first and then pass the text to translate. translate takes the current locale's
 * dictionary from a per-tag cache and loads it on first use. If loading fails, a Sentry breadcrumb
 * is recorded and the default tag's dictionary is used instead.
 */
package app.i18n

import android.content.Context
import app.model.TextFormatter
import app.storage.MoshiHolder
import com.google.gson.reflect.TypeToken
import filedownloader.InternalFileDownloader
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryLevel
import java.io.InputStreamReader
import java.util.Locale

class DictionaryStringProvider(
    private val context: Context,
    fileDownloader: InternalFileDownloader
) : TextFormatter {

    private var locale: Locale = Locale.KOREA
    /**
     * This is taken from the initial Locale.KOREA, so the fallback tag also starts as ko-KR.
     */
    private var defaultLanguageTag: String =
        locale.toLanguageTag()
    private var downloadingTags = mutableMapOf<String, Boolean>()
    /**
     * Parsed dictionaries are keyed by language tag and never removed, so a loaded file is served
     * from memory afterwards.
     */
    private var dictionaryCache = mutableMapOf<String, Map<String, String>>()


    override fun getString(resId: Int): String {
        return translate(context.getString(resId))
    }

    /**
     * Format arguments are substituted before translation, so a {{key}} inside an argument is
     * translated too.
     */
    override fun format(resId: Int, vararg formatArgs: Any): String {
        return translate(context.getString(resId, *formatArgs))
    }

    // Replaces every {{key}} placeholder found in the dictionary with its translation
    fun translate(input: String): String {
        val dictionary =
            getCurrentLocaleDictionary(locale)

        var result = input

        // Matches two opening braces, one or more characters other than a closing brace, then two
        // closing braces. In "Hi {{greet}}!" it finds {{greet}}.
        val variableRegex =
            "\\{\\{[^}]+\\}\\}".toRegex()

        val variables =
            variableRegex.findAll(input)
                .map { it.value }
                .toList()

        if (variables.isNotEmpty()) {
            variables.forEach { variable ->
                val key =
                    variable.substring(2, variable.length - 2)

                val translation =
                    dictionary[key]

                // A key missing from the dictionary leaves its placeholder in the text. A repeated
                // placeholder is replaced everywhere on its first pass, so later passes change
                // nothing.
                if (translation != null) {
                    result =
                        result.replace(variable, translation)
                }
            }
        }
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun getCurrentLocaleDictionary(
        locale: Locale
    ): Map<String, String> {
        return try {
            // On a cache miss the asset is opened and parsed. A missing file, bad JSON or a null
            // or non-map result throws and falls to the catch.
            if (!dictionaryCache.containsKey(locale.toLanguageTag())) {
                context.assets
                    .open(
                        "languages/${locale.toLanguageTag()}/dictionary.json"
                    )
                    .use { inputStream ->
                        val reader = InputStreamReader(
                            inputStream,
                            Charsets.UTF_8
                        )

                        val parsed =
                            MoshiHolder.moshi.fromJson(reader, TypeToken.get(Map::class.java))

                        val string =
                            Map::class.java.cast(parsed) as Map<String, String>

                        dictionaryCache[locale.toLanguageTag()] = string
                    }
            }

            return dictionaryCache[locale.toLanguageTag()]
                ?: throw IllegalStateException("Dictionary not found")
        } catch (ex: Exception) {
            Sentry.addBreadcrumb(
                Breadcrumb().apply {
                    message = "[ResourceProviderImpl] getCurrentLocaleDictionary ${ex.message}"
                    level = SentryLevel.ERROR
                }
            )

            // The fallback load is outside any try, so if the default dictionary also fails to
            // load, the exception reaches translate's caller.
            val tag = defaultLanguageTag

            if (!dictionaryCache.containsKey(tag)) {
                context.assets
                    .open("languages/$tag/dictionary.json")
                    .use { inputStream ->
                        val reader = InputStreamReader(inputStream, Charsets.UTF_8)

                        val parsed =
                            MoshiHolder.moshi.fromJson(reader, TypeToken.get(Map::class.java))

                        val string =
                            Map::class.java.cast(parsed) as Map<String, String>

                        dictionaryCache[tag] = string
                    }
            }

            // With an empty map, translate leaves every placeholder unchanged.
            return dictionaryCache[tag] ?: emptyMap()
        }
    }
}
