package parking.components

import app.factory2.ComponentFactory
import app.wash.api.ServiceLocator
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okservicetimekit.OKServiceTimeComponentProtocol
import dk.brarono.parkingkit.components.areas.ParkingAreasComponentProtocol
import resources.ResourceProvider
import torsaria.ParkingTrackingProviderInterface
import torsaria.flowcomponents.ActivityLedgerComponentInterface
import torsaria.flowcomponents.ParkingStartRequestComponentProtocol
import torsaria.flowcomponents.ParkingStopRequestComponentProtocol

/**
 * What a parking purchase flow is built from, beyond its own popovers: the parking module's
 * components, the resources the max-duration alert is worded from and the activity ledger. Every
 * read goes to the app's component factory or component, so nothing is held here.
 */
object ParkingFlowDependencies {

    /** The parking components: areas, server time, location, start/stop requests and tracking. */
    val parkingModule: ParkingModule = ParkingModule

    /** The resources the max-duration alert takes its texts from. */
    val maxDurationAlertPresenter: ResourceProvider
        get() = ServiceLocator.getComponent().resourceProviderProvider.get()

    /** The app's one activity ledger. */
    fun activityLedgerComponent(): ActivityLedgerComponentInterface = ComponentFactory.activityLedger.value

    /**
     * The parking components as the component factory hands them out: the shared areas, server time
     * and location components, and a start or stop request (a demo one in demo mode) per call.
     */
    object ParkingModule {
        fun parkingAreasComponent(): ParkingAreasComponentProtocol = ComponentFactory.getParkingAreasComponent()

        fun serviceTimeComponent(): OKServiceTimeComponentProtocol = ComponentFactory.getServiceTimeComponent()

        fun locationComponent(): LocationComponentInterface = ComponentFactory.getLocationComponent()

        fun parkingStartRequestComponent(): ParkingStartRequestComponentProtocol = ComponentFactory.createParkingStartRequest()

        fun parkingStopRequestComponent(): ParkingStopRequestComponentProtocol = ComponentFactory.createParkingStopRequest()

        fun createParkingTrackingProvider(): ParkingTrackingProviderInterface = ComponentFactory.createParkingTrackingProvider()
    }
}
