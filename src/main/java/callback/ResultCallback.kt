package callback

import auth.tenant.ValroNix

interface ResultCallback {
    /**
     * Implementations may suspend; the value is the e-mail whose loggable tenants are listed.
     */
    suspend fun onResult(value : String): List<ValroNix>
}
