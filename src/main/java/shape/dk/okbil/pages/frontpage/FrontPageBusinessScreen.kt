package shape.dk.okbil.pages.frontpage

import analytics.DieselModuleLayout
import analytics.FuelModuleLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
 * module's actions through [dispatchAction]. The other module types (parking, EV, loading, empty,
 * location permission, home charger) take no room in the list: their layouts are not in the build.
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
            onSeeMoreClick = { dispatchAction(SeeMore) },
            onStartServiceClick = { StationProductCallback(1, dispatchAction, moduleContent).invoke(null) },
            onStartOnboardingClick = { StationProductCallback(1, dispatchAction, moduleContent).invoke(null) },
            modifier = modifier,
        )

        is DieselItem -> DieselModuleLayout(
            protocol = moduleContent.station,
            enabled = onboarded,
            onSeeMoreClick = { dispatchAction(SeeMore) },
            onStartServiceClick = { FlowResultCallback(1, dispatchAction, moduleContent).invoke() },
            onStartOnboardingClick = FlowResultCallback(1, dispatchAction, moduleContent),
            modifier = modifier,
        )

        is WashItem -> WashModuleLayout(
            station = moduleContent.station,
            vehicleConfig = moduleContent.washLabel,
            userConfig = onboarded,
            onSeeMoreClick = { dispatchAction(SeeMore) },
            onStartServiceClick = { FlowResultCallback(3, dispatchAction, moduleContent).invoke() },
            onStartOnboardingClick = FlowResultCallback(3, dispatchAction, moduleContent),
            modifier = modifier,
        )

        else -> Unit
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
    dispatchAction(SeeMore)
    return Unit
}

/** The diesel module's "see more" click: sends SeeMore through [dispatchAction]. */
fun onSecondBusinessAction(dispatchAction: (PermissionRequest) -> Unit): Any {
    dispatchAction(SeeMore)
    return Unit
}

/** The wash module's "see more" click: sends SeeMore through [dispatchAction]. */
fun onThirdBusinessAction(dispatchAction: (PermissionRequest) -> Unit): Any {
    dispatchAction(SeeMore)
    return Unit
}
