/*
 * Builds an enter transition that fades the incoming destination in from 25% opacity to full over
 * 400 ms.
 */
package app.navigation.destinations

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

internal val FadeInEnterSpec: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
    fadeIn(animationSpec = tween(400), initialAlpha = 0.25f)
}
