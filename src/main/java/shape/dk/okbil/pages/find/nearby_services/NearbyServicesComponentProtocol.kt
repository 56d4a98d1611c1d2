/*
 * Contract for a component that publishes NearbyServices values, handles presses, and has setup
 * and teardown calls.
 */
package shape.dk.okbil.pages.find.nearby_services

import app.common.LazyValueHolder

interface NearbyServicesComponentProtocol {
    val stream: LazyValueHolder<NearbyServices>

    fun configure()

    fun onNearbyServicesPressed(nearbyServices: NearbyServices)

    fun tearDown()
}
