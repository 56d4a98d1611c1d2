/*
 * Keeps one suggested vehicle name per payment method on disk and serves it as an OKCard vehicle
 * provider. setSuggestedVehicle serializes a SharedVehicle and persists it under a key derived
 * from paymentMethodId. suggestedVehicle reads that same key back, deserializes it and strips line
 * breaks from the name. Listing vehicles is unsupported and always fails.
 */
package dk.brarono.okbilistkit.components.models.vehicles

import dk.brarono.cachekit.DiskPersistenceInterface
import dk.brarono.cachekit.SerializationComponentInterface
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.entities.vehicles.SharedVehicle
import java.io.IOException
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderInterface
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle

public class SharedVehiclePlainTextComponent(
  private val paymentMethodId: String,
  private val diskCacheComponent: DiskPersistenceInterface,
  private val serializationComponent: SerializationComponentInterface
) : Component(), OKCardVehicleProviderInterface {

  /**
   * The key includes paymentMethodId, so each payment method reads and writes its own separate
   * entry.
   */
  private val cacheName: String
    get() = "cached_business_card_vehicle_$paymentMethodId"

  override fun vehicles(): Promise<List<OKCardVehicleProviderVehicle>, Exception, Void> =
    promiseAsync { error(UnsupportedOperationException()) }

  override fun suggestedVehicle(): Promise<OKCardVehicleProviderVehicle, Exception, Void> =
    promiseAsync {
      val cacheResult = diskCacheComponent.retrieveData(cacheName).waitForResult()
      // A failed read and a missing entry are both reported as noSuggestion, so callers cannot
      // tell them apart.
      if (cacheResult.errorOrNull != null || cacheResult.valueOrNull == null) {
        error(Error.noSuggestion)
      } else {
        val serializationResult = serializationComponent
          .deserialize(cacheResult.valueOrNull!!, SharedVehicle::class.java)
          .waitForResult()
        if (serializationResult.errorOrNull != null || serializationResult.valueOrNull == null) {
          error(Error.noSuggestion)
        } else {
          val vehicle = serializationResult.valueOrNull!!
          val name = cleanupSuggestedVehicleFromIllegalCharacters(vehicle.name)

          success(OKCardVehicleProviderVehicle(name, false))
        }
      }
    }

  private fun cleanupSuggestedVehicleFromIllegalCharacters(illegal: String): String {
    // Only line-feed characters are removed, so "Car\nOne" becomes "CarOne" while other characters
    // are kept.
    return illegal.replace("\n", "")
  }

  override fun setSuggestedVehicle(vehicleName: String) {
    async {
      val vehicle = SharedVehicle(vehicleName)
      val name = cacheName
      val serializeResult = serializationComponent.serialize(vehicle).waitForResult()
      // If serialization fails, nothing is written, and the outcome of persist is not checked.
      if (serializeResult.errorOrNull == null && serializeResult.valueOrNull != null) {
        diskCacheComponent.persist(serializeResult.valueOrNull!!, name)
      }
    }
  }

  /**
   * Extending IOException lets noSuggestion serve as the Exception error type of the Promise.
   */
  sealed class Error : IOException() {
    object noSuggestion : Error()
  }
}
