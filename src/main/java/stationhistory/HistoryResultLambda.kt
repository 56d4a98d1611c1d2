package stationhistory

import app.common.ChargerLoaded
import app.common.ErrorState
import kotlin.coroutines.Continuation

/**
 * The station history's load callbacks; [kind] 4 takes the loaded history, 5 the error it failed
 * with.
 */
class HistoryResultLambda(
    private val viewModel: StationHistoryViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        when (kind) {
            4 -> viewModel.state.value = ChargerLoaded(value)
            5 -> viewModel.state.value = ErrorState(value as Throwable)
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
