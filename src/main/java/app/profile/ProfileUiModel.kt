package app.profile

/** The profile card of my page: the account's name and e-mail, the tenant's logo and name. */
data class ProfileUiModel(
    val name: String,
    val email: String,
    val tenantLogo: String,
    val tenantName: String,
)
