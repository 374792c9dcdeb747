/*
 * Declares a Retrofit converter factory singleton that overrides none of the base factory's
 * methods.
 */
package app.json

import retrofit2.Converter

object ObjectConverterFactory : Converter.Factory() {

}
