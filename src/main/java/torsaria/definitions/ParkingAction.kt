package torsaria.definitions

/**
 * An action the user can take on a parking session
 */
enum class ParkingAction {
    /**
     * Reordering these cases changes their ordinals and any values derived from them.
     */
    Details,
    Extend,
    Stop
}
