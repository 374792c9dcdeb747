package app.network

import app.json.DateTypeAdapter
import app.json.EnumToStringConverterFactory
import ge.j_2
import n30.b0_2
import p30.b_2
import r20.r_2
import r20.u_2
import java.util.concurrent.TimeUnit

object ApiClientFactory {

    fun buildClient(
        interceptor: List<r_2>
    ): b0_2 {

        val okhttpBuilder = u_2.a_2().apply {
            // Both 30-second settings are applied first; interceptors are then added in list
            // order.
            b(30L, TimeUnit.SECONDS)
            c(30L, TimeUnit.SECONDS)

            interceptor.forEach { a(it) }
        }

        val httpClient = u_2(okhttpBuilder)

        val builder = b0_2.b_2()
        builder.a("https://api.backend.example")
        // Converters are kept in insertion order: the DateTypeAdapter-configured instance precedes
        // the enum converter, and the j = true instance comes last.
        val converterFactories = builder.d
        converterFactories.add(b_2())
        converterFactories.add(
            o30.a_2(
                j_2().apply {
                    b(DateTypeAdapter())
                }.a()
            )
        )
        converterFactories.add(EnumToStringConverterFactory())
        converterFactories.add(
            o30.a_2(
                j_2().apply {
                    j = true
                }.a()
            )
        )
        // The client carrying the timeouts and interceptors above.
        builder.b = httpClient

        return builder.b()
    }

}
