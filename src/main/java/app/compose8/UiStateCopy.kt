package app.compose8

/**
 * UiState's copy by field name, as the delete coroutine writes it; the Java class holds only its
 * compiled copy$default form.
 */
fun UiState.copy(
    isLoading: Boolean = this.isLoading,
    isError: Boolean = this.isError,
    isFinished: Boolean = this.isFinished,
) = UiState(isLoading, isError, isFinished)
