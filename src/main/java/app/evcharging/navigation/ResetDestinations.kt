package app.evcharging.navigation

/**
 * Navigation event: the profile navigation's back stack goes back to just Home.
 */
data object ResetDestinations : Placeholder()
