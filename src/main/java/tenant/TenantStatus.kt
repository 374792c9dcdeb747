package tenant

/**
 * A tenant's operating state, as the server's setting bundle names it; DROP_OUT and ARCHIVE block the app.
 */
enum class TenantStatus {
    ACTIVE,
    DROP_OUT,
    ARCHIVE,
}
