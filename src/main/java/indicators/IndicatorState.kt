package indicators

/** What a loading screen's indicator shows. */
sealed interface IndicatorState

/** The load failed. */
object ErrorIndicator : IndicatorState

/** The load is running. */
object LoadingIndicator : IndicatorState
