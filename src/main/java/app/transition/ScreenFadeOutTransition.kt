/*
 * Exit transition that fades the old screen down to 25% opacity over 400 ms, except when both
 * routes are among the four top-level routes, which switch with no animation.
 */
package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

val ScreenFadeOutTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
	{
		val startRoute = initialState.destination.route
		val endRoute = targetState.destination.route
		val isScreenTransition =
			(setOf("home", "tickets", "downloaded", "myPage")
				.any { it == startRoute } &&
					setOf("home", "tickets", "downloaded", "myPage")
						.any { it == endRoute }).not()
		if (isScreenTransition) fadeOut(
			animationSpec = tween(400),
			targetAlpha = 0.25f
		)
		else ExitTransition.None
	}
