/*
 * Holds the playback details of one video as a java.io.Serializable data class; only startPosition
 * can be reassigned, while every other field is fixed at construction.
 */
package app.media2

import app.model.video.Resolution
import java.io.Serializable

data class Media(
	val videoId: Long,
	val title: String,
	val subTitle: String,
	val artwork: String,
	val duration: Long,
	val isDownloaded: Boolean,
	val usablePlayer: PlayerType,
	val cdn: String,
	var startPosition: Long,
	val defaultSpeed: Float,
	val isEnableSpeedChange: Boolean,
	val localPath: String?,
	val resolution: List<Resolution>,
):Serializable
