/*
 * Passes a non-null subheader to CommentHeader unchanged.
 */
package app.comment

import androidx.compose.runtime.Composable

@Composable
fun CommentHeaderWrapper(subheaderContents: String) {
    CommentHeader(subheaderContents)
}
