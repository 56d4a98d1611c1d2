/*
 * Gives code that cannot receive constructor injection access to the EV map page's view models,
 * marker and page components, logo repository and empty-dialog visibility controller. Everything
 * is fetched from Hilt's application-level component through the companion getter.
 */
package shape.dk.okbil.pages.find.ev_charging.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext
import dk.brarono.evcharging.remote.model.restricted.RestrictedLocationsLogosRepository
import dk.brarono.okbilistkit.components.pages.find.map.EVChargingMapPageComponentProtocol
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogExternalVisibilityController
import shape.dk.okbil.pages.find.ev_charging.empty_map_dialog.EmptyMapDialogViewModel
import shape.dk.okbil.pages.find.ev_charging.loading_clusters_and_locations.SearchLocationsAndClustersLoadingViewModel
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerComponentProtocol

interface MapFindEntryPoint {
  fun viewModel(): SearchLocationsAndClustersLoadingViewModel
  fun emptyMapDialogViewModel(): EmptyMapDialogViewModel
  fun evMarkerComponent(): EVMarkerComponentProtocol
  fun evChargingMapPageComponent(): EVChargingMapPageComponentProtocol
  fun restrictedLocationsLogosRepo(): RestrictedLocationsLogosRepository
  fun emptyMapDialogExternalVisibilityController(): EmptyMapDialogExternalVisibilityController

  companion object {
    /**
     * Not cached: every read calls EntryPointAccessors.fromApplication again, so
     * AppContext.application must already be set. Whether repeated calls return the same instances
     * depends on how each binding is scoped.
     */
    val entrypoint: MapFindEntryPoint
      get() =
        EntryPointAccessors.fromApplication(AppContext.application, MapFindEntryPoint::class.java)
  }
}
