package app.evcharging.navigation

/**
 * Navigation event: the profile navigation pops its top destination.
 */
data object GoBack : Placeholder()
