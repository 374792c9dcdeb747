/*
 * Builds an exit transition that fades the outgoing destination down to 25% opacity over 400 ms,
 * rather than fully out, so it stays faintly visible.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

internal val ExitTransitionSpec: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
    initialState.destination
    targetState.destination
    fadeOut(animationSpec = tween(400), targetAlpha = 0.25f)
}
