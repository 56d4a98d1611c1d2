package shape.dk.okbil.pages.frontpage.nearby_services.parking

/**
 * Registers a delegate and starts sending it location updates.
 */
interface OKParkingFrontPageLocationUpdateProvider {
    fun addDelegate(delegate: OKParkingFrontPageLocationUpdateProtocol)
    fun startLocationMonitoring()
}
