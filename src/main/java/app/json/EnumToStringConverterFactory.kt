/*
 * Gives Retrofit a text form for enum values used as string-converted request parameters, and
 * prefers each constant's Gson SerializedName.
 */
package app.json

import com.google.gson.annotations.SerializedName
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class EnumToStringConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // Returning null for any non-enum type leaves that type to Retrofit's other factories or
        // to its default toString conversion.
        return if (type !is Class<*> || !type.isEnum) {
            null
        } else Converter<Enum<*>, String> { value ->
            // The SerializedName of the constant when it has one, else its toString().
            runCatching { value.javaClass.getField(value.name).getAnnotation(SerializedName::class.java)?.value }
                .getOrNull() ?: value.toString()
        }
    }

}
