package cache

import app.cache.CachedObject

/**
 * Holds the login flow's cached value (null when nothing is kept). One instance is the graph's
 * uiSettingsProvider, shared by the password-reset steps.
 */
class CachedStateHolder : CachedState, CachedObject {
    @Volatile
    var cachedValue: Any? = null
}
