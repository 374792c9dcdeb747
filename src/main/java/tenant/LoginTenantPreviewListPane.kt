package tenant

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import app.lessondetail.TenantListSheet
import auth.tenant.TenantPreview

/** The tenants an e-mail may log in to, in a bottom sheet; closing the sheet is going back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LoginTenantPreviewListPane(
    loggableTenantPreviews: List<TenantPreview>,
    onBackPress: () -> Unit,
    onSelectTenantPreview: (TenantPreview) -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onBackPress) {
        TenantListSheet(tenants = loggableTenantPreviews, onTenantSelected = onSelectTenantPreview)
    }
}
