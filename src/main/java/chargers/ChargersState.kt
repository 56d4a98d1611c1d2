package chargers

/**
 * What the car's charger lookup found: the chargers, or none.
 */
sealed interface ChargersState

/** At least one charger was found; [chargers] is the list as the repository gave it. */
data class ChargersFound(val chargers: List<*>) : ChargersState

/** The lookup found no charger. */
data object ChargersNotFound : ChargersState
