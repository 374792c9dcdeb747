/*
 * Enter transition that fades the new screen in from 25% to full opacity over 400 ms, except when
 * both routes are among the four top-level routes, which switch with no animation.
 */
package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

val ScreenFadeInTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
	{
		val startRoute = initialState.destination.route
		val endRoute = targetState.destination.route
		val isScreenTransition =
			(setOf("home", "tickets", "downloaded", "myPage")
				.any { it == startRoute } &&
					setOf("home", "tickets", "downloaded", "myPage")
						.any { it == endRoute }).not()
		if (isScreenTransition) fadeIn(
			animationSpec = tween(400),
			initialAlpha = 0.25f
		)
		else EnterTransition.None
	}
