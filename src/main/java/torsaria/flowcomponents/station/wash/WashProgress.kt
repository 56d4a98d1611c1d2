/*
 * Sorts a wash state into ongoing, completed or error. The nested State enum maps numeric codes to
 * named states, and status is computed once, at construction.
 */
package torsaria.flowcomponents.station.wash

data class WashProgress(private val initState: State) {
    sealed class Status {
        data class ongoing(val state: State) : Status()
        data class completed(val state: State) : Status()
        data class error(val state: State) : Status()
    }

    enum class State(val value: Int) {
        outOfOrder(1),
        closed(2),
        ready(3),
        carPositionedCorrectly(4),
        starting(5),
        inProgress(6),
        emergencyStopFromApp(7),
        complete(8),
        ongoingMaintenance(9),
        busy(12),

        notAuthorized(199),
        unknown(200),
        pollingExpired(201),
        pollingError(202),
        washCompleteAwaitingReceipt(203),
        transactionUnavailable(204);

        companion object {
            // Lookup of states by their numeric value
            private val map = values().associateBy { it.value }

            /**
             * Returns null for any code that has no state, such as 10 or 13, so callers must
             * handle a missing state.
             */
            fun fromInt(type: Int): State? = map[type]
        }
    }


    /**
     * Only ready, carPositionedCorrectly, starting and inProgress count as ongoing. Every state
     * other than complete becomes error, and that includes closed, busy and unknown.
     */
    public val status: Status = when (initState) {
        State.ready,
        State.carPositionedCorrectly,
        State.starting,
        State.inProgress -> Status.ongoing(initState)
        State.complete -> Status.completed(initState)
        else -> Status.error(initState)
    }

    /**
     * Unwraps the status; the result always equals the constructor's initState.
     */
    public val state: State
        get() = when (val s = status) {
            is Status.ongoing -> s.state
            is Status.completed -> s.state
            is Status.error -> s.state
        }
}
