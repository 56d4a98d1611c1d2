/*
 * Applies batches of restricted-location EV marker updates to a cluster manager and its renderer,
 * then reclusters. presentMarkerUpdateBatch posts the batch to the ComponentKit main executor, and
 * runMarkerUpdateBatch hands each update to presentMarkerUpdate before calling cluster() once. For
 * added items, logos are fetched in the app coroutine scope, and affected items are re-rendered on
 * Dispatchers.Main. Zoom status goes to both the manager and the renderer.
 */
package shape.dk.okbil.pages.find.ev_charging.markers.restricted

import coroutines.AppCoroutineScopeProvider
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shape.dk.okbil.pages.find.ev_charging.entities.EVZoomStatus
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerUpdate

class RestrictedEVMarkerPresenter(
    val clusterManager: RestrictedEVMarkerClusterManager,
    private val evMarkerRenderer: RestrictedEVMarkerRenderer,
    private val restrictedLocationsLogosRepository: RestrictedLocationsLogosRepository,
    private val coroutineScopeProvider: AppCoroutineScopeProvider,
) : EVMarkerPresenterProtocol {
    private val coroutineScope = coroutineScopeProvider.scope

    override fun onZoomStatus(status: EVZoomStatus) {
        clusterManager.onZoomStatus(status)
        evMarkerRenderer.onZoomStatus(status)
    }

    override fun presentMarkerUpdateBatch(evMarkerUpdate: List<EVMarkerUpdate>) {
        // The caller returns at once; the whole batch, including the final cluster() call, runs
        // later on the main executor.
        ComponentKit.getMainExecutor().execute { runMarkerUpdateBatch(evMarkerUpdate, this) }
    }

    private fun presentMarkerUpdate(evMarkerUpdate: EVMarkerUpdate) {
        when (evMarkerUpdate) {
            is EVMarkerUpdate.Clear -> clusterManager.clearItems()
            is EVMarkerUpdate.Update -> {
                // Each item gets a fresh wrapper, which is passed to both the manager and the
                // renderer.
                evMarkerUpdate.markerItems.forEach { item ->
                    val mappedItem = RestrictedEVClusterItem(item)
                    clusterManager.updateItem(mappedItem)
                    evMarkerRenderer.updateClusterItem(mappedItem)
                }
            }

            is EVMarkerUpdate.Add -> {
                val mappedClusterItems = evMarkerUpdate.markerItems.map(::RestrictedEVClusterItem)

                clusterManager.addItems(mappedClusterItems)

                // The coroutine is not awaited, so cluster() runs for the batch before the logos
                // arrive.
                coroutineScope.launch {
                    val restrictedClusterItemsWithLogo =
                        mappedClusterItems
                            .filter { it.evMarkerItem.restrictedMarkerData?.logoLinkUrl != null }
                    val logoLinkUrls =
                        restrictedClusterItemsWithLogo
                            .mapNotNull { it.evMarkerItem.restrictedMarkerData?.logoLinkUrl }

                    restrictedLocationsLogosRepository.fetchLogos(urls = logoLinkUrls)

                    // Renderer updates go back to the main dispatcher after the fetch.
                    withContext(Dispatchers.Main) {
                        restrictedClusterItemsWithLogo.forEach { restrictedClusterItemWithLogo ->
                            evMarkerRenderer.updateClusterItem(clusterItem = restrictedClusterItemWithLogo)
                        }
                    }
                }
            }

            is EVMarkerUpdate.Remove -> {
                clusterManager.removeItems(evMarkerUpdate.markerItems.map(::RestrictedEVClusterItem))
            }
        }
    }

    companion object {
        /** The batch itself, applied on the main executor by presentMarkerUpdateBatch. */
        @JvmStatic
        fun runMarkerUpdateBatch(evMarkerUpdate: List<EVMarkerUpdate>, presenter: RestrictedEVMarkerPresenter) {
            evMarkerUpdate.forEach { update ->
                presenter.presentMarkerUpdate(evMarkerUpdate = update)
            }
            // Runs once per batch after every update, even when the list is empty.
            presenter.clusterManager.cluster()
        }
    }
}
