/*
 * Sends each deep link marker from the flow to the link-handling component: a BranchLink goes by
 * its type and parameters, a UriData by its URI, and any other marker has no effect.
 */
package shape.dk.okbil.pages

import app.cache2.BranchLink
import app.cache2.CacheMarker
import app.cache2.UriData
import kotlinx.coroutines.flow.FlowCollector
import app.parking4.AppComponentRegistry

internal object DeepLinkDispatcher : FlowCollector<CacheMarker> {
    override suspend fun emit(data: CacheMarker) {
        val linkComponent = AppComponentRegistry.getLinkComponent()
        val linkHandlingComponent = linkComponent.universalLinkHandlingComponent
        val eventChannel = linkComponent.eventChannel

        when (data) {
            is BranchLink -> {
                // Both branches set the event channel's value to null before the handler runs, and
                // the link component is looked up again on every emission.
                eventChannel.value = null
                linkHandlingComponent.handleBranchLink(data.type, data.parameters)
            }
            is UriData -> {
                eventChannel.value = null
                linkHandlingComponent.handleUniversalLinkUrl(data.uri)
            }
        }
    }
}
