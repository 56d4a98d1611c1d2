package dk.brarono.evcharging.home.feature.charging_flow.connector_overview

/**
 * State indicator for indicating the status of the active transaction.
 */
enum class RennoFenTransactionUiState {
    IDLE,
    LOADING,
    ERROR;

    /**
     * Let callers test the state without comparing against the constants.
     */
    val isLoading: Boolean
        get() = this == LOADING

    val isError: Boolean
        get() = this == ERROR

    companion object
}
