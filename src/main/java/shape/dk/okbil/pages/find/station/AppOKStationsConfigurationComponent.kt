/*
 * Delegates station configuration to the allowed-type component, which does the actual work.
 */
package shape.dk.okbil.pages.find.station

class AppOKStationsConfigurationComponent(
    private val stationsAllowedTypeComponent: OKStationsAllowedTypeComponent
) {
    fun configure() {
        stationsAllowedTypeComponent.configure()
    }
}
