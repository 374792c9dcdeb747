package tenant

/**
 * The operating state of a tenant: only an active tenant may be used from the app.
 */
enum class TenantStatus {
    ACTIVE,
    DROP_OUT,
    ARCHIVE,
}
