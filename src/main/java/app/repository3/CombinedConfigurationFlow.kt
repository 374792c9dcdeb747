/*
 * Combines an array of flows into GlobalConfiguration values, building a new one whenever any flow
 * emits once all have emitted.
 */
package app.repository3

import app.config.GlobalConfiguration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

class CombinedConfigurationFlow(private val flows: Array<Flow<@JvmSuppressWildcards Any?>>): Flow<GlobalConfiguration> {
    override suspend fun collect(collector: FlowCollector<GlobalConfiguration>) {
        // Positions are fixed: 0 speed (any Number), 1 cellular, 2 picture-in-picture, 3
        // background play, 4 playable only on Wi-Fi, 5 downloadable only on Wi-Fi; a value of the
        // wrong type throws ClassCastException.
        combine(*flows) {
            GlobalConfiguration(
                backgroundPlayEnable = it[3] as Boolean,
                cellularDataEnable = it[1] as Boolean,
                defaultSpeed = (it[0] as Number).toFloat(),
                pictureInPictureEnable = it[2] as Boolean,
                videoDownloadableOnlyWifi = it[5] as Boolean,
                videoPlayableOnlyWifi = it[4] as Boolean
            )
        }.collect(collector)
    }
}
