/*
 * Builds the string parameter map that goes with an analytics screen event. The init block hands
 * this instance to one async task and to four coroutines launched on the app scope.
 * buildAnalyticsParams then reads the shared state (cache, currentMapFilter and loggedIn) on every
 * call. It layers its sources so that later ones win on duplicate keys: cache entries first, then
 * screen_title, then page levels, then the app-wide fields.
 */
package app.analytics2

import android.content.res.Resources
import app.action.Page
import app.common.ObserverKey
import app.coroutines2.DispatchLambda
import app.payment.labels.screenLabel
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import coroutines.AppCoroutineScopeProvider
import coroutines.CoroutineScopeHolder
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.coop.CoopMembershipComponentInterface
import dk.brarono.okbilistkit.components.models.messages.MessagesPermissionComponentInterface
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodTypeComponentInterface
import dk.brarono.okbilistkit.components.models.payment.car.RalriTecMethodPermissionComponent
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okdevicekit.model.user.UserStoreComponentInterface
import dk.brarono.okdevicekit.model.vehicles.VehiclesComponentInterface
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.trackingkit.tracking.AnalyticsTracker.Screen.messageDetail
import kotlinx.coroutines.launch
import app.assistance2.NavigationLambda
import cache.flow.WidgetUsedCache
import java.util.concurrent.ConcurrentHashMap

class ContextComponent(
        val paymentMethodTypeComponent: RegisteredPaymentMethodTypeComponentInterface,
        val ralriTecMethodPermissionComponent: RalriTecMethodPermissionComponent,
        val coopMembershipComponent: CoopMembershipComponentInterface,
        val appSettingsComponent: AppConfigurationModule,
        val userStoreComponent: UserStoreComponentInterface,
        val messagesPermissionComponent: MessagesPermissionComponentInterface,
        val vehiclesComponent: VehiclesComponentInterface,
        val pageLevelContextProvider: StationHolder,
        val widgetUsedProtocol: WidgetUsedCache,
        appCoroutineScopeProvider: AppCoroutineScopeProvider,
        ) : Component(), StationCallback {


    /**
     * Chosen once at construction from hb_2.d() and never recomputed afterwards.
     */
    val appPrefix = if (hb_2.d()) "privat_app_" else "erhverv_app_"


    var loggedIn: Boolean = false

    companion object

    val stationCache = ObserverKey()
    val fuelCache = ObserverKey()
    val parkingCache = ObserverKey()
    val chargingCache = ObserverKey()
    val facilityCache = ObserverKey()
    /**
     * Thread-safe map. buildAnalyticsParams snapshots it with toMutableMap, so writes made after a
     * call cannot change a map that call already returned.
     */
    val cache: ConcurrentHashMap<String, String> = ConcurrentHashMap<String, String>()

    /**
     * Starts on the fuel stations filter. buildAnalyticsParams copies it into a local, so a single
     * call always sees one consistent filter.
     */
    var currentMapFilter: MapFilter = MapFilter.stations.fuel()


    /**
     * All four launches cast the provider to CoroutineScopeHolder, which throws ClassCastException
     * for any other implementation. They differ only in the FlowCollectorLambda index, 0 to 3.
     */
    init {
        async(DispatchLambda(this, 4)::invoke)

        (appCoroutineScopeProvider as CoroutineScopeHolder).scope.launch(block = FlowCollectorLambda(0, this))
        (appCoroutineScopeProvider as CoroutineScopeHolder).scope.launch(block = FlowCollectorLambda(1, this))
        (appCoroutineScopeProvider as CoroutineScopeHolder).scope.launch(block = FlowCollectorLambda(2, this))
        (appCoroutineScopeProvider as CoroutineScopeHolder).scope.launch(block = FlowCollectorLambda(3, this))
    }


    fun buildAnalyticsParams(screen: Page): LinkedHashMap<String, String> {
        val base = cache.toMutableMap()

        val screenTitle = screen.screenLabel()

        // Set after the cache copy, so it replaces any cached entry with the same key.
        base["screen_title"] = screenTitle

        val mapFilter = currentMapFilter

        val deltaPageLevels = LinkedHashMap<String, String>()
        // For messageDetail screens the starting level comes from the station holder instead of
        // the screen itself.
        val pageLevel = if (screen is messageDetail) pageLevelContextProvider.stationInfo else screen.pageLevel
        // Follows the NavigationLambda(9) chain from pageLevel until it yields null, maps each
        // level to a string, reverses the list so the chain's last element comes first, and keeps
        // two. Example: chain A, B, C becomes ["C", "B"]. A null start gives an empty list.
        val levels = generateSequence(pageLevel, NavigationLambda(9)).map(NavigationLambda(10)).toList().reversed().take(2) as List<String>
        // A missing level leaves its key out rather than writing an empty value.
        val firstLevel = levels.getOrNull(0)
        if (firstLevel != null) {
            deltaPageLevels["page_level_1"] = firstLevel
        }
        val secondLevel = levels.getOrNull(1)
        if (secondLevel != null) {
            deltaPageLevels["page_level_2"] = secondLevel
        }
        // On the Find page the second level names the active map filter
        if (levels.firstOrNull() == "Find") {
            // Replaces any page_level_2 set above. Example: a stations filter with facility wash
            // gives "Wash". The when has no else branch, so a new StationFacility or MapFilter
            // subtype will not compile until it is mapped here.
            deltaPageLevels["page_level_2"] = when (mapFilter) {
                is MapFilter.stations -> when (mapFilter.facility) {
                    StationFacility.fuel, StationFacility.highway, StationFacility.bigCar,
                    StationFacility.competitor, StationFacility.truck, StationFacility.unknown -> "Gas stations"
                    StationFacility.wash -> "Wash"
                    StationFacility.shop -> "Store"
                    StationFacility.adBlue -> "AdBlue"
                    StationFacility.changingTable -> "Changing pad"
                    StationFacility.ev -> "Charging"
                }
                is MapFilter.evCharging -> "Charging"
                is MapFilter.parking -> "Parking"
            }
        }

        // Map plus gives the right-hand map priority, so page levels override cached keys of the
        // same name.
        val withPageLevels = base + deltaPageLevels

        // App fields are added last and override everything else. countryCode is "DK" only when
        // the first system locale's language is "da", otherwise "GB". Each call returns a new
        // LinkedHashMap.
        return LinkedHashMap(withPageLevels + mapOf("c_app_name" to if (hb_2.d()) "OK Privat" else "OK Erhverv", "c_app_version" to hb_2.c, "c_app_build" to hb_2.d.toString(), "countryCode" to if (Resources.getSystem().configuration.locales.get(0).language == "da") "DK" else "GB", "loggedinstate" to if (loggedIn) "LoggedIn" else "LoggedOut"))
    }


}
