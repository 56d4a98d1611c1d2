package loadingstate

/**
 * A loading screen's state: how its load stands ([loadState]) and whether the screen is done
 * ([isFinished]), after which it hands over to the next one.
 */
data class LoadingScreenModel(val loadState: LoadState, val isFinished: Boolean) {
    enum class LoadState {
        Loading, Error, Done;

        fun isLoading(): Boolean = this == Loading

        fun isError(): Boolean = this == Error
    }
}
