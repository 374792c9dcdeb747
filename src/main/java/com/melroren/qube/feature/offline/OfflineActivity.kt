package com.melroren.qube.feature.offline

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.navigation.destinations.BaseActivity
import app.model.TextFormatter
import app.ui.content.themedContainer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Root activity for the offline experience.
 *
 * The root content is set once in [onCreate]; navigation between its
 * screens is handled by a Compose NavHost.
 */
@AndroidEntryPoint
class OfflineActivity : BaseActivity() {

    /**
     * Must be injected before the providers read it, because reading an unset lateinit throws.
     */
    @Inject
    lateinit var resourceProvider: TextFormatter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge: content draws behind system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // The activity itself is passed down so the providers can read its resourceProvider.
        setContent {
            themedContainer {
                OfflineActivityContent(this@OfflineActivity)
            }
        }
    }
}
