/*
 * Carries what the email login screen shows: title, tenant previews, visibility flags for back and
 * reset buttons, and their callbacks.
 */
package app.login

import auth.tenant.TenantPreview

data class EmailLoginUiState(
    val title: String,
    val onBackPress: (() -> Unit)?,
    val loggableTenantPreviews: List<TenantPreview>,
    val isVisibleResetPassword: Boolean,
    val isVisibleBackButton: Boolean,
    val onSelectTenantPreview: (TenantPreview?) -> Unit,
    val onClickResetPassword: (() -> Unit)?,
) {
  companion object {
    /**
     * A blank starting state with no tenants, both buttons hidden, null optional callbacks and a
     * selection handler that does nothing.
     */
    val empty = EmailLoginUiState(
        title = "",
        onBackPress = null,
        loggableTenantPreviews = emptyList(),
        isVisibleResetPassword = false,
        isVisibleBackButton = false,
        onSelectTenantPreview = {},
        onClickResetPassword = null
    )
  }
}
