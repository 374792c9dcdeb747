/*
 * Carries an unparsed error response: its HTTP status and raw body text.
 */
package api.error

import java.io.IOException

class UnknownApiException(body: String, val status: Int) :
    IOException("[$status] unknown api error => $body")
