package app.compose8

/**
 * The delete warning sheet's state: the deletion is running, it failed, or it went through (the
 * sheet closes). Equality, hash code and text cover all three flags.
 */
data class UiState(
    val isLoading: Boolean,
    val isError: Boolean,
    val isFinished: Boolean,
)
