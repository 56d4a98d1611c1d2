/*
 * Bundles the three components ExtendParkingLambda uses: one runs the extend coroutine, one the
 * restart coroutine, one asks for location permission.
 */
package app.parking

import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface

class ExtendParkingComponent(
    val sessionComponent: MobilePayExtendComponent,
    val priceComponent: JalvoRioPickerComponent,
    val locationPermissionComponent: LocationPermissionComponentInterface,
) : Component()
