/*
 * Tells Hilt, for the singleton component, which app-side class fulfils each EV charging protocol.
 * The covered areas are stations, lookup by connector unit, login observation, locations,
 * proximity, restricted locations, user location, invitations, access groups and purchase
 * requirements. Each method is a @Binds alias: Dagger never calls it, and it routes requests for
 * the return type to the parameter's type, which must itself be injectable. Four bindings carry
 * @Singleton and reuse one instance for the whole application; the rest are unscoped here.
 */
package dk.brarono.okbilistkit.components.models.ev_charging.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.brarono.evcharging.remote.model.accessgroup.EVAccessGroupRequestComponent
import dk.brarono.evcharging.remote.model.locations.EVChargingLocationsRequestProtocol
import dk.brarono.evcharging.remote.model.map.EVChargingUserLocationProvider
import dk.brarono.evcharging.remote.model.onboarding.EVSelbeRixInvitationRequestComponent
import dk.brarono.evcharging.remote.model.restricted.EVRestrictedLocationsRequestProtocol
import dk.brarono.evcharging.remote.model.restricted.EVUserLoginObserverProviderProtocol
import dk.brarono.evcharging.remote.model.stations.EVChargingLocationProximityRequestProtocol
import dk.brarono.evcharging.remote.model.stations.EVChargingStationIdLookupRequestComponentProtocol
import dk.brarono.evcharging.remote.model.stations.EVChargingStationsRequestProtocol
import dk.brarono.okbilistkit.components.models.ev_charging.AppEVChargingUserLocationComponent
import dk.brarono.okbilistkit.components.models.ev_charging.AppEVUserLoginObserverComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingLocationProximityRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingLocationsRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStationIdLookupRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVChargingStationsRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.EVRestrictedLocationsRequestComponent
import dk.brarono.okbilistkit.components.models.ev_charging.accessgroup.EVAccessGroupRequestComponentImpl
import dk.brarono.okbilistkit.components.models.ev_charging.onboarding.EVSelbeRixInvitationRequestComponentImpl
import dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements.ChargingPurchaseRequirementsComponent
import dk.brarono.okbilistkit.components.models.ev_charging.purchaserequirements.ChargingPurchaseRequirementsComponentImpl
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface EVChargingModule {

    /**
     * Scoped, so every injection of EVChargingStationsRequestProtocol receives the same
     * EVChargingStationsRequestComponent instance for the lifetime of the singleton component.
     */
    @Singleton
    @Binds
    fun EVChargingStationsRequestProtocol(component: EVChargingStationsRequestComponent): EVChargingStationsRequestProtocol

    @Singleton
    @Binds
    fun EVChargingStationIdLookupRequestComponentProtocol(component: EVChargingStationIdLookupRequestComponent): EVChargingStationIdLookupRequestComponentProtocol

    /**
     * Scoped, so every holder of EVUserLoginObserverProviderProtocol talks to the same
     * AppEVUserLoginObserverComponent instance.
     */
    @Singleton
    @Binds
    fun evUserLoginObserverProvider(component: AppEVUserLoginObserverComponent): EVUserLoginObserverProviderProtocol

    /**
     * Unscoped binding: unless EVChargingLocationsRequestComponent has its own scope annotation,
     * each injection site gets a new instance.
     */
    @Binds
    fun evChargingLocationsRequestProtocol(component: EVChargingLocationsRequestComponent): EVChargingLocationsRequestProtocol

    @Binds
    fun evChargingLocationProximityRequestProtocol(component: EVChargingLocationProximityRequestComponent): EVChargingLocationProximityRequestProtocol

    @Binds
    fun evRestrictedLocationsRequest(component: EVRestrictedLocationsRequestComponent): EVRestrictedLocationsRequestProtocol

    @Singleton
    @Binds
    fun EVChargingUserLocationProvider(component: AppEVChargingUserLocationComponent): EVChargingUserLocationProvider

    @Binds
    fun bindEvSelbeRixInvitationRequestComponent(component: EVSelbeRixInvitationRequestComponentImpl): EVSelbeRixInvitationRequestComponent

    @Binds
    fun bindEvAccessGroupRequestComponent(component: EVAccessGroupRequestComponentImpl): EVAccessGroupRequestComponent

    /**
     * Dagger ignores the method name, and only the parameter type and return type decide the
     * binding. Renaming this or any other method here therefore changes nothing at injection
     * sites.
     */
    @Binds
    fun chargingPurchaseRequirementsComponent(impl: ChargingPurchaseRequirementsComponentImpl): ChargingPurchaseRequirementsComponent
}
