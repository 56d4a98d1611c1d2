/*
 * Resuming emits one null value into the wrapped FlowMapper and suspends until that emit returns.
 */
package app.coroutines2

import app.adapters.FlowMapper

class ResumeContinuation(
    private val flow: FlowMapper
) {
    suspend fun resume() = flow.emit(null)
}
