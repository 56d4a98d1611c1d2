/*
 * Picks the extra-large service icon for a product type; null and every type not listed fall back
 * to the fuel icon.
 */
package app.payment.helpers

import dk.brarono.okbilistkit.R
import torsaria.definitions.ProductType

internal fun ProductType?.productIconRes(): Int = when (this) {
  ProductType.evCharging -> R.drawable.icon_service_ev_extralarge
  ProductType.truckDiesel -> R.drawable.icon_service_truck_extralarge
  ProductType.parking -> R.drawable.icon_service_parking_extralarge
  ProductType.wash -> R.drawable.icon_service_wash_extralarge
  else -> R.drawable.icon_service_fuel_extralarge
}
