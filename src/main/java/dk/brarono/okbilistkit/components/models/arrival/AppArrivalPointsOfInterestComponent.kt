package dk.brarono.okbilistkit.components.models.arrival

import app.charging2.RennoFenFlowFactory
import app.charging2.HomeChargingRepository as RennoFenFlowFactoryImpl
import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.evcharging.remote.model.EVChargingComponentProtocol
import dk.brarono.okarrivalkit.ArrivalPointsOfInterestComponent
import dk.brarono.okarrivalkit.publics.PointOfInterest
import dk.brarono.okarrivalkit.publics.PointOfInterestKey
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okstationskit.models.OKStationsComponentProtocol
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kz.y

class AppArrivalPointsOfInterestComponent(
    private val appConfigurationModule: AppConfigurationModule,
    private val stationComponent: OKStationsComponentProtocol,
    private val evChargingComponent: EVChargingComponentProtocol,
    private val rennoFenComponent: RennoFenFlowFactory
) : Component(), ArrivalPointsOfInterestComponent {

    /**
     * One key is reused by every getArrivalFlow call, so repeated calls observe stations under the
     * same key.
     */
    private val stationsObserverKey = ObserverKey()

    override suspend fun getArrivalFlow(): Flow<Map<PointOfInterestKey, List<PointOfInterest>>> {

        val settingResult = appConfigurationModule.remoteSettings().waitForResult()

        // No thresholds can be built without remote settings, so this returns an empty flow early instead of
        // building any flow.
        val settings = settingResult.valueOrNull ?: return emptyFlow()

        // One EV threshold is shared by charging locations and the home charger; stations get
        // their own station thresholds.
        val pointOfInterestThreshold = AppArrivalThreshold(
            settings.locationAtEVChargingStationThreshold.toDouble(),
            settings.locationAtEVChargingStationForPaymentThreshold.toDouble()
        )

        val stationsStateHolder = stationComponent.okStations(stationsObserverKey).notificationFlow
        val stationsFlow = y.m(stationsStateHolder)

        val chargingLocationsStateHolder = evChargingComponent.chargingLocationsProximityFlow
        val chargingLocationsFlow = y.m(chargingLocationsStateHolder)

        // rennoFenComponent must be an RennoFenFlowFactoryImpl at runtime, because its stationFlow is
        // read through a cast that throws otherwise.
        return y.m(
            y.k(
                stationsFlow,
                chargingLocationsFlow,
                (rennoFenComponent as RennoFenFlowFactoryImpl).stationFlow
            ) { stations, chargingLocations, homeCharger ->

                val mappedStations = if (stations != null) {
                    mapOf(
                        PointOfInterestKey.okStation to stations.toPointsOfInterestStation(
                            AppArrivalThreshold(
                                settings.locationAtStationThreshold.toDouble(),
                                settings.locationAtStationForPaymentThreshold.toDouble()
                            )
                        )
                    )
                } else {
                    // Null stations leave out the okStation key entirely, while rennoFen is always
                    // present, possibly with an empty list.
                    mapOf()
                }
                val mappedChargingLocations = chargingLocations.asToPointsOfInterestMap(pointOfInterestThreshold)

                val mappedHomeCharger = mapOf(PointOfInterestKey.rennoFen to homeCharger.toPointOfInterestHomeCharger(pointOfInterestThreshold))

                // The keys never overlap: okStation, evLocation/evRoaming and rennoFen. So no entry
                // is overwritten by a later map.
                mappedStations + mappedChargingLocations + mappedHomeCharger
            }
        )
    }
}
