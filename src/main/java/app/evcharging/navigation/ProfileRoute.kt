package app.evcharging.navigation

/** The user's profile, as the settings menu opens it. */
data object ProfileRoute
