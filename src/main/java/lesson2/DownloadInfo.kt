/*
 * Holds a download's state, percent and byte count as a serializable value that is compared field
 * by field.
 */
package lesson2

import java.io.Serializable

class DownloadInfo(val downloadState: DownloadState, val downloadPercent: Float, val downloadBytes: Long) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadInfo) return false

        if (downloadState != other.downloadState) return false
        // compareTo treats NaN as equal to NaN and 0.0 as unequal to -0.0, which matches how Float
        // hashCode works and keeps equals and hashCode consistent.
        if (downloadPercent.compareTo(other.downloadPercent) != 0) return false
        if (downloadBytes != other.downloadBytes) return false

        return true
    }

    override fun hashCode(): Int {
        var result = downloadState.hashCode()
        result = 31 * result + downloadPercent.hashCode()
        result = 31 * result + downloadBytes.hashCode()
        return result
    }

    override fun toString(): String {
        return "DownloadInfo(downloadState=$downloadState, downloadPercent=$downloadPercent, downloadBytes=$downloadBytes)"
    }

}
