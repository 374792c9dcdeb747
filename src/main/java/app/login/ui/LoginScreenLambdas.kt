/*
 * Exposes the login screen as a stored composable lambda.
 */
package app.login.ui

import androidx.compose.runtime.Composable

internal object LoginScreenLambdas {
    val loginScreenLambda: @Composable () -> Unit = {
        LoginScreen()
    }
}
