package dk.brarono.evcharging.home.model.home_charging_station

/**
 * Whether a guarded station request may load. After a load that advanced the state (a forced
 * load), the next guarded request is skipped, since the stations were just loaded; that skip
 * advances the state back, and requests load again.
 */
enum class RennoFenStationRequestAllowState {
    INIT,
    SKIP_NEXT;

    fun getAllowRequest(): Boolean = this == INIT

    fun nextState(): RennoFenStationRequestAllowState = when (this) {
        INIT -> SKIP_NEXT
        SKIP_NEXT -> INIT
    }
}
