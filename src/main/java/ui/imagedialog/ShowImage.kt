package ui.imagedialog

import androidx.compose.runtime.Composable

/** A tapped picture full size, as the question picture row opens it. */
@Composable
fun ShowImage(image: String, onDismissRequest: () -> Unit) = ImageDialog(image, onDismissRequest)
