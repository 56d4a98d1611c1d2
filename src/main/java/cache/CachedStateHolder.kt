package cache

import app.cache.CachedObject
import password.EnterNewPasswordCache

/**
 * Holds the login flow's cached value (null when nothing is kept). One instance is the graph's
 * uiSettingsProvider, shared by the password-reset steps.
 */
class CachedStateHolder : CachedState, CachedObject, EnterNewPasswordCache {
    @Volatile
    override var cachedValue: Any? = null
}
