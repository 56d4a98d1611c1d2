package kz

import kotlinx.coroutines.flow.SharingStarted

/**
 * When a shared or state flow built with stateIn/shareIn runs its upstream (kotlinx.coroutines'
 * SharingStarted, under the shrunk name the code calls).
 */
object z1_2 {
    /** Starts at once and never stops. */
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly

    /**
     * Runs the upstream while it has subscribers. [mask] is the defaults mask of the shrunk call
     * (bit 1: stop timeout left at its default, bit 2: replay expiry left at its default); no
     * timeout value reaches this call, so the upstream stops as soon as the last subscriber
     * leaves and the replay cache is kept.
     */
    @JvmStatic
    fun a(@Suppress("UNUSED_PARAMETER") mask: Int): SharingStarted = SharingStarted.WhileSubscribed()
}
