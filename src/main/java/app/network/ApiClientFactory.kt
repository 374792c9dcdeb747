/*
 * Builds a Retrofit instance for a fixed base URL. It uses an OkHttp client with 30-second connect
 * and read timeouts plus the caller's interceptors. It registers four converter factories, which
 * Retrofit consults in the order they were added.
 */
package app.network

import app.json.DateTypeAdapter
import app.json.EnumToStringConverterFactory
import com.google.gson.GsonBuilder
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

object ApiClientFactory {

    fun buildClient(
        interceptor: List<Interceptor>
    ): Retrofit {

        val okhttpBuilder = OkHttpClient.Builder().apply {
            connectTimeout(30L, TimeUnit.SECONDS)
            readTimeout(30L, TimeUnit.SECONDS)

            // Interceptors are added in list order, so the first in the list sees each request
            // first. An empty list adds none.
            interceptor.forEach { addInterceptor(it) }
        }

        val httpClient = okhttpBuilder.build()

        // The scalars factory is registered first so that String and primitive bodies are
        // converted as plain text before any Gson factory is asked.
        val builder = Retrofit.Builder()
        builder.baseUrl("https://api.backend.example")
        // Converters are kept in insertion order: the DateTypeAdapter-configured instance precedes
        // the enum converter, and the lenient instance comes last.
        builder.addConverterFactory(ScalarsConverterFactory.create())
        builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().apply {
                    registerTypeAdapter(Date::class.java, DateTypeAdapter())
                }.create()
            )
        )
        builder.addConverterFactory(EnumToStringConverterFactory())
        builder.addConverterFactory(
            GsonConverterFactory.create(
                GsonBuilder().apply {
                    setLenient()
                }.create()
            )
        )
        builder.client(httpClient)

        return builder.build()
    }

}
