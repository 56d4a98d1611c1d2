/*
 * Supplies one Places client, created at construction; the Places SDK is initialized with the
 * stored key first if it isn't already.
 */
package dk.brarono.okbilistkit.components.models.places_search

import app.bindings.AppContext
import com.google.android.gms.internal.mlkit_vision_barcode.ib
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.net.PlacesClient

class PlacesSearchClientProvider : PlacesSearchClientProviderProtocol {

  private val apiKey = ib.a

  /**
   * Built once per provider, so every getPlacesClient call returns this same instance.
   */
  private val placesClient = if (Places.isInitialized()) {
    Places.createClient(AppContext.whitehouseBindings)
  } else {
    Places.initializeWithNewPlacesApiEnabled(AppContext.whitehouseBindings, apiKey)
    Places.createClient(AppContext.whitehouseBindings)
  }

  override fun getPlacesClient(): PlacesClient {

    // Re-initializes only when the SDK reports it isn't initialized; the returned client is not
    // recreated.
    if (!Places.isInitialized()) {
      Places.initializeWithNewPlacesApiEnabled(AppContext.whitehouseBindings, apiKey)
    }

    return placesClient
  }
}
