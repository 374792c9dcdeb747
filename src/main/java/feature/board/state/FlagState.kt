package feature.board.state

import androidx.compose.runtime.mutableStateOf

class FlagState {
    /**
     * Starts false; being Compose state, changing it recomposes any reader.
     */
    val loaded = mutableStateOf(false)

    /** The quiz screen's name for the flag. */
    val onFlag get() = loaded
}
