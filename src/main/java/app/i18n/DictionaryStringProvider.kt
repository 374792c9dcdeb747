package app.i18n

import android.content.Context
import app.resources.ResourceProvider
import app.storage.GsonHolder
import app.comment.h_2
import filedownloader.InternalFileDownloader
import io.sentry.f_2
import io.sentry.g2_2
import io.sentry.g3_2
import java.io.InputStreamReader
import java.util.Locale
import ne.a_2

/**
 * Resolves string resources, then fills {{key}} placeholders from a per-locale JSON dictionary in
 * assets, caching each parsed dictionary by language tag.
 */
class DictionaryStringProvider(
    private val context: Context,
    fileDownloader: InternalFileDownloader
) : ResourceProvider {

    private var locale: Locale = Locale.KOREA
    private var defaultLanguageTag: String =
        locale.toLanguageTag()
    private var downloadingTags = mutableMapOf<String, Boolean>()
    /**
     * Keyed by language tag, such as ko-KR; a failed load adds no entry, so the next call tries
     * again.
     */
    private var dictionaryCache = mutableMapOf<String, Map<String, String>>()


    override fun getString(resId: Int): String {
        return translate(context.getString(resId))
    }

    override fun format(resId: Int, vararg formatArgs: Any): String {
        // Arguments are formatted in first, so placeholders inside the arguments are translated
        // too.
        return translate(context.getString(resId, *formatArgs))
    }

    // Replaces every {{key}} placeholder found in the dictionary with its translation
    fun translate(input: String): String {
        val dictionary =
            getCurrentLocaleDictionary(locale)

        var result = input

        // Matches double braces around one or more characters other than a closing brace, e.g.
        // {{name}} in "Hi {{name}}!".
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

                // Keys missing from the dictionary leave their placeholder unchanged in the
                // output.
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
            // Only the first request for a tag reads assets; later ones are served from the cache.
            if (!dictionaryCache.containsKey(locale.toLanguageTag())) {
                context.assets
                    .open(
                        "languages/${locale.toLanguageTag()}/dictionary.json"
                    )
                    .let { inputStream ->
                        val reader = InputStreamReader(
                            inputStream,
                            Charsets.UTF_8
                        )

                        val parsed =
                            GsonHolder.gson.c(reader, a_2.get(Map::class.java))

                        val string =
                            h_2.W(Map::class.java).cast(parsed) as Map<String, String>

                        dictionaryCache[locale.toLanguageTag()] = string
                    }
            }

            return dictionaryCache[locale.toLanguageTag()]
                ?: throw IllegalStateException("Dictionary not found")
        } catch (ex: Exception) {
            // Any failure, such as a missing file or malformed JSON, is logged and the default
            // tag's dictionary is used.
            g2_2.a(
                f_2().apply {
                    b = "[ResourceProviderImpl] getCurrentLocaleDictionary ${ex.message}"
                    f = g3_2.ERROR
                }
            )

            val tag = defaultLanguageTag

            // Exceptions in this fallback are not caught and reach the caller.
            if (!dictionaryCache.containsKey(tag)) {
                context.assets
                    .open("languages/$tag/dictionary.json")
                    .let { inputStream ->
                        val reader = InputStreamReader(inputStream, Charsets.UTF_8)

                        val parsed =
                            GsonHolder.gson.c(reader, a_2.get(Map::class.java))

                        val string =
                            h_2.W(Map::class.java).cast(parsed) as Map<String, String>

                        dictionaryCache[tag] = string
                    }
            }

            // An empty map leaves every placeholder unchanged.
            return dictionaryCache[tag] ?: emptyMap()
        }
    }
}
