/*
 * Builds the user screen's lazy-list content by adding one item per available section, in a fixed
 * order: banner, services, a consumer-only switch item, vehicle accounting chart, vehicles,
 * purchase overviews and a consumer-only charger item. The constructor captures state and
 * callbacks, and invoke runs inside LazyListScope. A section is added only when its data is
 * non-null or, for vehicles, non-empty. Purchase overviews is the only section added on every
 * call.
 */
package app.compose.ui2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.carousel.a_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.lambdas.ComposableLambda2
import app.vehicles.BrareRixBase
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ChartContentLambda
import dk.brarono.profile.user.ui.UserBannerType
import dk.brarono.sharedapplication.BuildFlavor

class UserListContent(
    userBannerType: UserBannerType?,
    serviceItems: List<ServiceItem>?,
    flavor: BuildFlavor,
    brareRixBase: BrareRixBase?,
    vehicles: List<Vehicle>,
    onBannerClick: (NavigationAction<*>) -> Unit,
    onServiceClick: (NavigationAction<*>) -> Unit,
    showPurchases: Boolean,
    onSeeAll: () -> Unit,
    onVehicleClick: (NavigationAction<*>) -> Unit,
    expandedState: MutableState<Boolean>,
    onAddVehicle: () -> Unit,
    onVehicleMenu: (Vehicle) -> Unit,
    purchaseOverviewsState: PurchaseOverviewsUiState,
    onPurchaseClick: (PurchaseOverviewsUiAction) -> Unit,
    onChargerClick: (PurchaseOverviewsUiAction) -> Unit
) : Function1<LazyListScope, Unit> {

    /**
     * Constructor values are stored unchanged in read-only fields, so a different list needs a new
     * instance.
     */
    private val userBannerType = userBannerType
    private val serviceItems = serviceItems
    private val buildFlavor = flavor
    private val chartState = brareRixBase
    private val vehicles = vehicles
    private val onBannerClick = onBannerClick
    private val onServiceClick = onServiceClick
    private val showPurchases = showPurchases
    private val onSeeAll = onSeeAll
    private val onVehicleClick = onVehicleClick
    private val expandedState = expandedState
    private val onAddVehicle = onAddVehicle
    private val onVehicleMenu = onVehicleMenu
    private val purchaseOverviewsState = purchaseOverviewsState
    private val onPurchaseClick = onPurchaseClick
    private val onChargerClick = onChargerClick

    override fun invoke(p1: LazyListScope) {
        val userBannerType = userBannerType
        val serviceItems = serviceItems
        val buildFlavor = buildFlavor
        val chartState = chartState
        val vehicles = vehicles
        val onBannerClick = onBannerClick
        val onServiceClick = onServiceClick
        val showPurchases = showPurchases
        val onSeeAll = onSeeAll
        val onVehicleClick = onVehicleClick
        val expandedState = expandedState
        val onAddVehicle = onAddVehicle
        val onVehicleMenu = onVehicleMenu
        val purchaseOverviewsState = purchaseOverviewsState
        val onPurchaseClick = onPurchaseClick
        val onChargerClick = onChargerClick

        // Items get a null key and content type, so the list identifies them by position. Adding
        // or removing a conditional section shifts the positions of every item after it.
        if (userBannerType != null) {
            p1.item(
                null, null,
                composableLambdaInstance(
                    1691602505, true,
                    ComposableLambda2(
                        23,
                        userBannerType,
                        onBannerClick
                    )
                )
            )
        }

        // A null list hides the services section, but an empty non-null list still adds the item.
        if (serviceItems != null) {
            p1.item(
                null, null,
                composableLambdaInstance(
                    276959794, true,
                    ComposableLambda2(
                        24,
                        serviceItems,
                        onServiceClick
                    )
                )
            )
        }

        // Only consumer builds get this item. showPurchases is passed as the content's isConsumer
        // flag, and kind 0 selects the appSwitchContent branch.
        if (buildFlavor.isConsumer()) {
            p1.item(
                null,
                null,
                composableLambdaInstance(
                    -754501423, true,
                    SheetItemContent(
                        isConsumer = showPurchases,
                        onClick = onSeeAll,
                        kind = 0
                    )
                )
            )
        }

        // expandedState belongs to the caller, so recomposing this item does not reset it.
        if (chartState != null) {
            p1.item(
                null, null,
                composableLambdaInstance(
                    -1785962640, true,
                    a_2(
                        chartState,
                        onVehicleClick,
                        13,
                        expandedState
                    )
                )
            )
        }

        // vehicles is non-null, so emptiness is the condition here. With no vehicles, the
        // add-vehicle and menu callbacks are not reachable through this item.
        if (!vehicles.isEmpty()) {
            p1.item(
                null, null,
                composableLambdaInstance(
                    1477543439, true,
                    a_2(
                        vehicles,
                        onAddVehicle,
                        14,
                        onVehicleMenu
                    )
                )
            )
        }

        // This item is always added and reuses onVehicleClick alongside onPurchaseClick.
        p1.item(
            null, null,
            composableLambdaInstance(
                1191164100, true,
                a_2(
                    purchaseOverviewsState,
                    onPurchaseClick,
                    15,
                    onVehicleClick
                )
            )
        )

        // This second consumer-only section comes last and repeats the flavor check instead of
        // reusing the earlier result.
        if (buildFlavor.isConsumer()) {
            p1.item(
                null, null,
                composableLambdaInstance(
                    446082222, true,
                    ChartContentLambda(onChargerClick, 3)
                )
            )
        }
    }
}
