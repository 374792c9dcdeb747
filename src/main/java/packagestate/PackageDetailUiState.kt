package packagestate

import packagecontent.PackageDetailContent
import packagecontent.PackageErrorState

sealed interface PackageDetailUiState {
    data object Loading : PackageDetailUiState
    data class Content(val content: PackageDetailContent) : PackageDetailUiState
    data class Error(val error: PackageErrorState) : PackageDetailUiState
}
