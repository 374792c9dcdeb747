/*
 * Shows tenants as a single-choice list inside a bottom sheet, with a confirm button underneath.
 * The choice is held locally and is only passed to `onTenantSelected` when the button is pressed.
 * Tapping a row just marks it as pending. Rows are matched to the pending choice by `id`, not by
 * object identity.
 */
package app.lessondetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.buttons.ActionButton
import app.ui.util.getStringOrEmpty
import auth.tenant.TenantPreview
import com.melroren.qube.R

/**
 * Tenant selection list shown in a bottom sheet.
 */
@Composable
fun TenantListSheet(
    tenants: List<TenantPreview>,
    onTenantSelected: (TenantPreview) -> Unit
) {
    // The navigation bar inset is added after the 8dp bottom padding, so the button stays above
    // the system navigation bar.
    Column(
        modifier = Modifier.padding(bottom = 8.dp).navigationBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The pending choice starts as null, meaning nothing is selected. `remember` is given
            // no keys, so a new `tenants` list does not clear an earlier choice.
            val selectedTenant = remember { mutableStateOf<TenantPreview?>(null) }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each row is marked selected when its `id` equals the pending tenant's `id`. If
                // two tenants share an id, both show as selected.
                tenants.forEach { tenant ->
                    TenantItem(
                        tenant,
                        selectedTenant.value?.id == tenant.id
                    )
                    {
                        // Tapping always sets this tenant as the choice; tapping the selected row
                        // again does not clear it.
                        selectedTenant.value = tenant
                    }
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The button is enabled only when a tenant is chosen. That is what makes the `!!` in
            // `onClick` hold.
            ActionButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth(),
                text = getStringOrEmpty(R.string.button_select_tenant),
                testTag = "button_select_tenant",
                enabled = selectedTenant.value != null,
                onClick = {
                    onTenantSelected(selectedTenant.value!!)
                }
            )
        }
    }
}
