/*
 * Exposes link events to observers: the latest link in a state flow, where each new link replaces
 * the previous one instead of queueing, and other events in a shared flow.
 */
package app.deeplink

import android.net.Uri
import app.cache2.CacheMarker
import app.cache2.ComponentHolder
import app.cache2.UriData
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.StateComponentInterface
import dk.brarono.okbilistkit.components.models.url_scheme.UniversalLinkHandlingComponentInterface
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class UniversalLinkComponent(
    val universalLinkHandlingComponent: UniversalLinkHandlingComponentInterface,
    val stateComponent: StateComponentInterface,
) : Component(), ComponentHolder {
    /**
     * Holds only the latest link (a UriData or a Branch link) and starts as null until one is set.
     */
    val eventChannel = MutableStateFlow<CacheMarker?>(null)
    val stateFlow = eventChannel.asStateFlow()

    /**
     * One extra buffer slot lets one emission through without suspending; with no subscribers,
     * emitted values are dropped.
     */
    val eventFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    val sharedEventFlow = eventFlow.asSharedFlow()

    var linked = false

    /**
     * Example: openGoto("a=1") stores UriData for "goto?a=1"; a value equal to the current one
     * does not notify collectors again.
     */
    fun openGoto(url: String) {
        UriData(Uri.parse("goto?$url")).also {
            eventChannel.value = it
        }
    }
}
