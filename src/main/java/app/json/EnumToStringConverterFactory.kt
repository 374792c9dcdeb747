package app.json

import app.dispatch2.MultiAdapter
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class EnumToStringConverterFactory : Converter.Factory() {

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String>? {
        // Only enum classes get a converter; returning null makes Retrofit try the next factory.
        return if (type !is Class<*> || !type.isEnum) {
            null
        } else MultiAdapter(16)
    }

}
