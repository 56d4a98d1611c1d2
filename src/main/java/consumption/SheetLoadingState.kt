package consumption

/** Where a consumption sheet's own data load stands: [Idle] before its data is asked for. */
sealed interface SheetLoadingState {
    data object Idle : SheetLoadingState

    /** The sheet's data is being fetched. */
    data object Loading : SheetLoadingState
}
