package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The latest values of two flows, combined by transform each time either of them emits (once both
 * have emitted).
 */
class CombinedFlow<T1, T2, R>(
    first: Flow<T1>,
    second: Flow<T2>,
    transform: suspend (T1, T2) -> R,
) : Flow<R> by combine(first, second, transform)
