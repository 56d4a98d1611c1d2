package app.factory2

/**
 * Handles the refresh of app data; the network error component is given it.
 */
class RefreshDataComponent
