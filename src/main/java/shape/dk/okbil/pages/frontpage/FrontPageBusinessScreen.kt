package shape.dk.okbil.pages.frontpage

import analytics.DieselModuleLayout
import analytics.FuelModuleLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.g
import androidx.compose.foundation.text.input.internal.selection.i
import app.compose.lambdas4.ModularBox
import app.compose7.ParkingModuleLayout
import app.evcharging.home.EvRemoteModuleCardContent
import app.flow.EvMicroOnboarding
import app.permission.Availability2
import app.permission.EvItem
import app.permission.LoadingItem
import app.permission.LocationPermissionItem
import app.permission.ParkingItem
import app.permission.RennoFenItem
import components.modularBox
import dk.brarono.frontpage.core.actions.ModuleActions
import dk.brarono.profile.user.homecharger.HomeChargerPaymentType
import dk.brarono.profile.user.homecharger.RennoFenChargerCard
import dk.brarono.profile.user.homecharger.RennoFenChargerCardData
import dk.ok.android.obrono.R
import loading.LoadingModuleLayout
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.evdazo.FlowResultCallback
import app.evdazo.StationProductCallback
import app.flow.PermissionRequest
import app.flow.SeeMore
import app.flow.SortArrivalModules
import app.permission.ArrivalItem
import app.permission.DieselItem
import app.permission.FuelItem
import app.permission.PermissionItem
import app.permission.WashItem
import app.telderix.WashModuleLayout
import arrival.ArrivalModuleLayout
import shape.dk.okbil.pages.frontpage.active_transaction.ActiveTransactionPanel
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActionsImp
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelStateForPreview
import shape.dk.okbil.pages.frontpage.foryou.ForYouMessage
import shape.dk.okbil.pages.frontpage.foryou.MessagesSection

/**
 * The front page's business layout: the debug button and menu on top (debug builds), the active
 * transaction panel, the module items of [uiState] in their order and the messages section, in one
 * list.
 */
@Composable
fun FrontPageBusinessScreen(
    uiState: FrontPageUiState,
    activeTransactionPanelState: ActiveTransactionPanelState,
    activeTransactionPanelActions: ActiveTransactionPanelActions,
    dispatchAction: (PermissionRequest) -> Unit,
    onSeeMoreMessagesClicked: () -> Unit,
    onMessageClick: (ForYouMessage) -> Unit,
    onGrantMessagesPermissionClick: () -> Unit,
    onDebugMenuClick: () -> Unit,
    modifier: Modifier = Modifier,
    isDebugBuild: Boolean = false,
    debugMenu: @Composable () -> Unit,
) {
    Box(modifier = modifier) {
        LazyColumn(
            modifier = Modifier
                .statusBarsPadding()
                .fillMaxSize(),
        ) {
            if (isDebugBuild) {
                item(key = "debugMenu") {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.End,
                    ) {
                        IconButton(onClick = onDebugMenuClick) {
                            ComposableSingletonsFrontPageBusinessScreenKt.debugMenuIcon()
                        }
                        debugMenu()
                    }
                }
            }

            item(key = "activeModules") {
                ActiveTransactionPanel(
                    activeTransactionPanelState,
                    activeTransactionPanelActions,
                    Modifier,
                    false,
                )
            }

            item(content = ComposableSingletonsFrontPageBusinessScreenKt.smallSpacerItem)

            items(
                items = uiState.moduleList,
                key = ::getModuleKey,
            ) { module ->
                ModuleItemContent(
                    moduleContent = module,
                    uiState = uiState,
                    dispatchAction = dispatchAction,
                )
            }

            item(content = ComposableSingletonsFrontPageBusinessScreenKt.secondSmallSpacerItem)

            item {
                MessagesSection(
                    state = uiState.forYouFrontPageUiState,
                    onHeaderClick = onSeeMoreMessagesClicked,
                    onIgnoreMessage = onMessageClick,
                    onRequestPermission = onGrantMessagesPermissionClick,
                    values = PaddingValues(horizontal = 20.dp),
                )
            }

            item(content = ComposableSingletonsFrontPageBusinessScreenKt.bottomSpacerItem)
        }
    }
}

/**
 * One front page module, drawn by its type with the module's own layout; its buttons send the
 * module's actions through [dispatchAction]. The empty module draws nothing: it only keeps the
 * list's gap after a lone module.
 */
@Composable
fun ModuleItemContent(
    moduleContent: PermissionItem,
    uiState: FrontPageUiState,
    dispatchAction: (PermissionRequest) -> Unit,
    modifier: Modifier = Modifier,
) {
    val onboarded = uiState.paymentOnboardingFinished == true
    when (moduleContent) {
        is ArrivalItem -> ArrivalModuleLayout(
            arrivalSorting = moduleContent.arrivalSorting,
            showPopup = moduleContent.showEvSortingPopup,
            modifier = modifier,
            onSortingSelected = { sorting -> dispatchAction(SortArrivalModules(sorting)) },
            // Closing the popup keeps the sorting shown.
            onPopupDismiss = { dispatchAction(SortArrivalModules(moduleContent.arrivalSorting)) },
        )

        is FuelItem -> FuelModuleLayout(
            protocol = moduleContent.station,
            enabled = onboarded,
            onSeeMoreClick = { dispatchAction(SeeMore(moduleContent)) },
            onStartServiceClick = { StationProductCallback(1, dispatchAction, moduleContent).invoke(null) },
            onStartOnboardingClick = { StationProductCallback(1, dispatchAction, moduleContent).invoke(null) },
            modifier = modifier,
        )

        is DieselItem -> DieselModuleLayout(
            protocol = moduleContent.station,
            enabled = onboarded,
            onSeeMoreClick = { dispatchAction(SeeMore(moduleContent)) },
            onStartServiceClick = { FlowResultCallback(1, dispatchAction, moduleContent).invoke() },
            onStartOnboardingClick = FlowResultCallback(1, dispatchAction, moduleContent),
            modifier = modifier,
        )

        is WashItem -> WashModuleLayout(
            station = moduleContent.station,
            vehicleConfig = moduleContent.washLabel,
            // Set, the module asks for the onboarding ("Kom i gang"); else it shows the halls, a tap
            // on one starts the wash there.
            userConfig = !onboarded,
            onSeeMoreClick = { dispatchAction(SeeMore(moduleContent)) },
            onStartServiceClick = StationProductCallback(3, dispatchAction, moduleContent),
            onStartOnboardingClick = FlowResultCallback(3, dispatchAction, moduleContent),
            modifier = modifier,
        )

        is LoadingItem -> LoadingModuleLayout(modifier)

        is LocationPermissionItem -> LocationPermissionsModuleLayout(
            permission = moduleContent.locationPermission,
            onClick = FlowResultCallback(0, dispatchAction, moduleContent),
            modifier = modifier,
        )

        is ParkingItem -> ParkingModuleLayout(
            parkingArea = moduleContent.parkingArea,
            // The price the view model holds is the one of the area the user is at.
            price = uiState.parkingPrices.takeIf { uiState.parkingAreaInfo?.id == moduleContent.parkingArea.id },
            parkingAdsEnabled = true,
            onSeeMoreClick = { dispatchAction(SeeMore(moduleContent)) },
            onStartOnboardingClick = FlowResultCallback(2, dispatchAction, moduleContent),
            modifier = modifier,
        )

        is EvItem -> EvModuleLayout(moduleContent, uiState, onboarded, dispatchAction, modifier)

        is RennoFenItem -> RennoFenChargerCard(
            data = RennoFenChargerCardData(
                moduleContent.station,
                moduleContent.charger,
                uiState.homeChargerPricing[moduleContent.station.evPricingId] ?: HomeChargerPaymentType,
            ),
            onScheduleClick = { dispatchAction(ModuleActions.ScheduleHomeCharging(moduleContent.station, moduleContent.charger)) },
            onConfirmationClick = { dispatchAction(ModuleActions.StartHomeCharging(moduleContent.station, moduleContent.charger)) },
            onCardClick = { dispatchAction(ModuleActions.OpenHomeCharger(moduleContent.station)) },
            onRetryPricingClick = { dispatchAction(ModuleActions.RetryHomeChargerPricing(moduleContent.station)) },
            onSeeMoreClick = { dispatchAction(ModuleActions.OpenHomeCharger(moduleContent.station)) },
            modifier = modifier.padding(horizontal = 20.dp),
        )

        else -> Unit
    }
}

/**
 * The location module, in place of the nearby services while the location can't be used: the
 * prompt for [permission] (LocationPermissionsModuleLayout's content), a tap on it calls [onClick].
 */
@Composable
private fun LocationPermissionsModuleLayout(permission: Availability2, onClick: () -> Unit, modifier: Modifier) {
    ModularBox(modifier = modifier) {
        i(10, permission, onClick).invoke(currentComposer, 0)
    }
}

/**
 * The EV module: each nearby charging location with its station (name and address), picked to see
 * the location or to start charging there (before the payment onboarding: the EV onboarding, then
 * the location); "see more" shows the stations on a map.
 */
@Composable
private fun EvModuleLayout(
    item: EvItem,
    uiState: FrontPageUiState,
    onboarded: Boolean,
    dispatchAction: (PermissionRequest) -> Unit,
    modifier: Modifier,
) = modularBox(weight = 0f, modifier = modifier) {
    titleCard(stringResource(R.string.charging_text), icon = R.drawable.icon_service_ev_medium)
    item.chargingLocations.forEach { location ->
        val station = uiState.evRemoteInfo[location.locationId]
        Column(content = EvRemoteModuleCardContent(station, if (station != null) location.address?.street else location.name))
        layoutBoxes(lambdas = listOf({
            dkTextButton(stringResource(R.string.select_station)) { StationProductCallback(4, dispatchAction, item).invoke(location) }
        }, {
            dkButton(stringResource(R.string.start_charging)) {
                if (onboarded) g(location, dispatchAction, 22, station).invoke() else dispatchAction(EvMicroOnboarding(location))
            }
        }))
    }
    dkTextButton(stringResource(R.string.seeMore)) {
        g(uiState.evRemoteInfo.takeIf { it.isNotEmpty() }, dispatchAction, 23, SeeMore(item)).invoke()
    }
}

/**
 * The business layout in the front page's first state (the arrival and loading modules), with
 * the debug button.
 */
@Composable
private fun FrontPageBusinessScreenPreview() {
    FrontPageBusinessScreen(
        uiState = FrontPageUiState(),
        activeTransactionPanelState = ActiveTransactionPanelStateForPreview,
        activeTransactionPanelActions = ActiveTransactionPanelActionsImp.forPreview,
        dispatchAction = ::ignoreModuleAction,
        onSeeMoreMessagesClicked = {},
        onMessageClick = ::previewIgnoreMessage,
        onGrantMessagesPermissionClick = {},
        onDebugMenuClick = {},
        isDebugBuild = true,
        debugMenu = ComposableSingletonsFrontPageBusinessScreenKt.emptyContent,
    )
}

/**
 * The recompose step of the business layout's preview: runs it again with the captured change
 * flags [changed] marked for recomposition (changed | 1).
 */
@Suppress("UNCHECKED_CAST")
fun recompose(changed: Int, composer: Composer, flags: Int): Any {
    val preview: @Composable () -> Unit = { FrontPageBusinessScreenPreview() }
    (preview as (Composer, Int) -> Unit).invoke(composer, updateChangedFlags(changed or 1))
    return Unit
}

/** The fuel module's "see more" click: sends SeeMore through [dispatchAction]. */
fun onFirstBusinessAction(dispatchAction: (PermissionRequest) -> Unit): Any {
    dispatchAction(SeeMore())
    return Unit
}

/** The diesel module's "see more" click: sends SeeMore through [dispatchAction]. */
fun onSecondBusinessAction(dispatchAction: (PermissionRequest) -> Unit): Any {
    dispatchAction(SeeMore())
    return Unit
}

/** The wash module's "see more" click: sends SeeMore through [dispatchAction]. */
fun onThirdBusinessAction(dispatchAction: (PermissionRequest) -> Unit): Any {
    dispatchAction(SeeMore())
    return Unit
}
