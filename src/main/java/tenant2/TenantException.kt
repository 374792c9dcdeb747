package tenant2

import app.error4.AppException
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Base class of the exceptions raised when operating within a tenant context.
 */
sealed class TenantException : AppException {
    /**
     * Subclasses with no underlying failure use this constructor.
     */
    constructor() : super()
    /**
     * NetworkFailureException hands a TimeoutCancellationException to this constructor.
     * Because the class is sealed, a when over TenantException can be exhaustive.
     */
    constructor(cause: Exception) : super(cause)

    /**
     * No tenant is available in the current context.
     */
    class NoTenantException : TenantException()

    /**
     * The tenant name failed validation.
     *
     * @property tenantName The invalid tenant name.
     */
    class InvalidTenantException(val tenantName: String) : TenantException()

    /**
     * The tenant in the current context is invalid.
     *
     * @property tenantName The invalid tenant name.
     */
    class TenantDisabledException(val tenantName: String) : TenantException()

    /**
     * The tenant in the current context does not match the expected one.
     *
     * @property tenantName The name of the tenant that caused the mismatch.
     */
    class TenantMismatchException(val tenantName: String) : TenantException()

    /**
     * Wraps a network-related failure.
     */
    class NetworkFailureException(cause: TimeoutCancellationException) : TenantException(cause)

    /**
     * Wraps any other failure.
     */
    class UnknownFailureException(cause: Exception) : TenantException(cause)
}
