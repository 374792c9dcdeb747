/*
 * Exit transition that slides the old screen out toward the start edge over 400 ms, except when
 * both routes are among the four top-level routes, which switch instantly.
 */
package app.transition

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

val ScreenSlideOutTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
	{
		val startRoute = initialState.destination.route
		val endRoute = targetState.destination.route
		val isScreenTransition =
			(setOf("home", "tickets", "downloaded", "myPage")
				.any { it == startRoute } &&
					setOf("home", "tickets", "downloaded", "myPage")
						.any { it == endRoute }).not()
		if (isScreenTransition) slideOutOfContainer(
			AnimatedContentTransitionScope.SlideDirection.Start,
			animationSpec = tween(400)
		) else ExitTransition.None
	}
