package app.auto.error

/** The error outcomes a car charging screen can end in; ResultEvent shows one text for each. */
sealed interface SearchResult

/** Charging could not be started. */
data object SolveFenState : SearchResult

/** Charging could not be stopped. */
data object ChargingState : SearchResult

/** The charger is offline and has to be restarted. */
data object CircleShadowHelper : SearchResult
