package datastate

/** Where a data load stands: loaded ([DataSuccess]), running ([DataLoading]) or failed ([DataError]). */
sealed interface DataState<out T>

/** The load gave [data]. */
data class DataSuccess<out T>(val data: T) : DataState<T>

/** Whether the load is still [loading]. */
data class DataLoading(val loading: Boolean) : DataState<Nothing>

/** The load failed with [error]. */
data class DataError(val error: Throwable) : DataState<Nothing>
