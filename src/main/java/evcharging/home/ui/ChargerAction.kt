package evcharging.home.ui

/**
 * The actions the charger settings screen's floating chips ask for.
 */
enum class ChargerAction {
    START_CHARGING,
    STOP_CHARGING,
    START_SCHEDULING
}
