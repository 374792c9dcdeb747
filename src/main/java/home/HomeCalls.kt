package home

import androidx.compose.runtime.Composable
import app.datacase.DataCaseSection

@Composable
internal fun DataCaseSection(description: String, label: String, onClick: () -> Unit) =
    DataCaseSection(text = description, buttonText = label, onClick = onClick)
