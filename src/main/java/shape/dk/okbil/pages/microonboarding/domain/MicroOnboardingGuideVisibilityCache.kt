/*
 * Holds an OkCacheDataStore of Boolean values next to a constant preference key kept in its
 * companion object.
 */
package shape.dk.okbil.pages.microonboarding.domain

import dk.brarono.cachekit.data_store.OkCacheDataStore

class MicroOnboardingGuideVisibilityCache(val cache: OkCacheDataStore<Boolean>) {
    companion object {
        const val prefKey = "dk.ok.android.obrono.microonboarding.guide-visibility"
    }
}
