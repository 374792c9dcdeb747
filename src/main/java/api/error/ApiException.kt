package api.error

import com.google.gson.JsonElement
import java.io.IOException

/**
 * The message reads "[status] api error code => message"; errorBody may be null.
 */
open class ApiException(
    val code: String,
    message: String,
    val errorBody: JsonElement?,
    val status: Int
) : IOException("[$status] api error $code => $message") {
    // The raw server message; getMessage() keeps the formatted text passed to IOException.
    val errorMessage: String = message
}
