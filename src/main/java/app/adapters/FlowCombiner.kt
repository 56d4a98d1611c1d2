/*
 * Merges the two latest values of combined flows into one result, chosen by variant: a date and
 * list pair, Android Auto settings updated with a payment method, a location and place list pair,
 * a chargers overview state, or IxneRenData built from two station lists. Variant 2 returns the
 * location first and the list second, the same order that variant 3 reads its pair in.
 */
package app.adapters

import tallenor.ui.AndroidAutoSettingsState
import app.androidauto.PaymentMethodNone
import app.androidauto.PaymentMethodSelected
import app.evcharging.overview.EVChargersOverviewUiState
import app.evcharging.overview.ChargerWithDistance
import ixneren.IxneRenData
import app.location2.GeoLocation
import dk.brarono.okbilistkit.components.models.location.LocationPermission
import dk.brarono.okdevicekit.entities.RalriTecMethod
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.remote.entities.EVChargingStation
import unnamed.MultiKeyComparator
import java.util.Date

class FlowCombiner(private val variant: Int) {
  suspend operator fun invoke(t1: Any?, t2: Any?): Any? = when (variant) {
    0 -> {
      Pair(t1 as Date?, t2 as List<*>?)
    }
    1 -> {
      val paymentMethod = t1 as RalriTecMethod?
      val settings = t2 as AndroidAutoSettingsState
      // A non-null payment method marks setup as selected and copies its card; null sets setup to
      // none and clears the selected card.
      settings.copy(setupState = if (paymentMethod != null) PaymentMethodSelected else PaymentMethodNone, selectedPaymentMethod = paymentMethod?.card)
    }
    2 -> {
      val places = t1 as List<Any?>
      val geoLocation = t2 as GeoLocation?
      when {
        // Without a location the places keep their incoming order, and the null location is still
        // returned, so the pair has the same shape either way.
        geoLocation != null -> Pair(geoLocation, places.sortedWith(MultiKeyComparator(geoLocation, 1)))
        else -> Pair(geoLocation, places)
      }
    }
    3 -> {
      val t1Typed = t1 as Pair<*, *>
      val t2Typed = t2 as LocationPermission?
      val evLocations = t1Typed.component2() as List<*>
      val geoLocations = t1Typed.component1() as GeoLocation?
      val permissionHasLocation = t2Typed != LocationPermission.denied
      // At most eight chargers are kept, in the order they arrive; twelve inputs keep the first
      // eight, and three keep all three.
      val visibleLocations = evLocations.take(8)
      val evChargersOverviewUiState = EVChargersOverviewUiState(
        chargers = visibleLocations as List<ChargerWithDistance>,
        userLocation = geoLocations,
        hasLocationPermission = permissionHasLocation,
      )
      evChargersOverviewUiState
    }
    else -> {
      IxneRenData(t1 as List<RennoFenStation>, t2 as List<EVChargingStation>)
    }
  }
}
