/*
 * Declares a source for the string key of a visibility cache.
 */
package dk.brarono.evcharging.remote.model.gcg

interface EVSelbeRixGuideVisibilityCacheKeyProvider {
    fun evGCGVisibilityCacheKey(): String
}
