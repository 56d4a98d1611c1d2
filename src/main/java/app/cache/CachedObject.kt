package app.cache

/**
 * A value the login flow keeps between its steps (the graph's uiSettingsProvider); the order-new-
 * password step is handed it. cache.CachedStateHolder is the one the graph makes.
 */
interface CachedObject
