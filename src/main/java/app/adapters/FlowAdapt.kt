package app.adapters

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The flow of a nullable value as a flow of its values: nulls are skipped, so a state collected
 * from it keeps its last (or initial) value until a value comes.
 */
fun <T : Any> Flow<T?>.adapt(): Flow<T> = filterNotNull()
