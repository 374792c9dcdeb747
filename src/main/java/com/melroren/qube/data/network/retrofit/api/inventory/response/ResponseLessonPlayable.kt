/*
 * Holds the server's answer on whether a lesson may be played.
 */
package com.melroren.qube.data.network.retrofit.api.inventory.response

import com.google.gson.annotations.SerializedName

data class ResponseLessonPlayable(@SerializedName("isPlayable") val isPlayable: Boolean)
