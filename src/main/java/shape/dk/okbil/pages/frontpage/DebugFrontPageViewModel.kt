/*
 * Supplies a FrontPageBaseViewModel filled with generated test data. Sorting, nearby services and
 * the "For you" messages live in Compose mutable state. uiState is a derivedStateOf over
 * debugFrontPageAction, so it is recomputed when the state it reads changes. A timed flow started
 * in init feeds the messages state. User actions change the sorting, open a message, switch the
 * bottom tab or toggle the active-transaction panel.
 */
package shape.dk.okbil.pages.frontpage

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.brarono.feature.common.frontpage.ArrivalSorting
import dk.brarono.feature.common.frontpage.FrontPageSettings
import dk.brarono.okbilistkit.components.models.messages.MessageDisplayComponentInterface

import app.evcharging.model.EVIdentifier

import app.flow.PermissionRequest
import app.flow.SortArrivalModules

import app.parking4.AppComponentRegistry
import frontpagestate.EmptyLabel
import app.navigation.routing.BottomNavigationDispatcher

import app.permission.FlowStateFlag

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import shape.dk.okbil.pages.bottom_navigation.BottomNavigationMenuItem
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActionsImp
import shape.dk.okbil.pages.frontpage.active_transaction.state.ToggleActiveTransactionPanelStateForPreview
import shape.dk.okbil.pages.frontpage.foryou.ForYouFrontPageUiState
import shape.dk.okbil.pages.frontpage.foryou.ForYouMessage
import shape.dk.okbil.pages.frontpage.foryou.generateMessagesTestList
import shape.dk.okbil.pages.frontpage.foryou.generateSingleMessageTestList
import shape.dk.okbil.pages.frontpage.nearby_services.FrontPageNearbyServices
import shape.dk.okbil.pages.frontpage.nearby_services.filterNotInActiveState
import shape.dk.okbil.pages.frontpage.nearby_services.mapToModules
import shape.dk.okbil.pages.frontpage.nearby_services.sorted
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBottomSheetState

internal class DebugFrontPageViewModel : ViewModel(), FrontPageBaseViewModel {

    /**
     * Fetched once from the registry when the ViewModel is built and reused for every message
     * click.
     */
    private val messageDisplayComponent: MessageDisplayComponentInterface =
        AppComponentRegistry.getMessageDisplayComponent()
    override val activeTransactionPanelState: ToggleActiveTransactionPanelStateForPreview =
        ToggleActiveTransactionPanelStateForPreview
    override val activeTransactionPanelActions: ActiveTransactionPanelActionsImp =
        ActiveTransactionPanelActionsImp.forPreview

    /**
     * The same id feeds the generated nearby services and keys evPrices, so the test
     * data has a matching price entry.
     */
    private val priceId = "123"
    private val currentNearbyServices = mutableStateOf(FrontPageNearbyServices.generateTestData(priceId))
    private val settingsState = mutableStateOf(FrontPageSettings.createDefault())
    private val messagesUiState = mutableStateOf<ForYouFrontPageUiState>(ForYouFrontPageUiState.Loading)

    /**
     * Demo mode is always reported off: the flow emits false once and completes.
     */
    override val isAppDemoModeEnabled: Flow<Boolean> =
        flow { emit(false) }

    private fun onSortingChange(sorting: ArrivalSorting) {
        // Copying gives the state a new value with the chosen sorting, which is what makes the
        // derived uiState read it again.
        settingsState.value = settingsState.value.copy(arrivalSorting = sorting)
    }

    /**
     * Reads state only through debugFrontPageAction, so a sorting change or a new messages state
     * recomputes it on the next read.
     */
    override val uiState: State<FrontPageUiState> = derivedStateOf { debugFrontPageAction(this) }

    override val whatsNewBottomSheetState: MutableStateFlow<WhatsNewBottomSheetState> =
        MutableStateFlow(WhatsNewBottomSheetState())

    init {
        // Cycles the "For you" section through loading, a single message and several messages
        flow<ForYouFrontPageUiState> {
            // Each step waits three seconds, the first emission repeats the initial Loading value,
            // and the flow ends on the multi-message list. Collection runs in viewModelScope, so
            // it stops when the ViewModel is cleared.
            delay(3000L)
            emit(ForYouFrontPageUiState.Loading)
            delay(3000L)
            emit(ForYouFrontPageUiState.Content(ForYouMessage.generateSingleMessageTestList()))
            delay(3000L)
            emit(ForYouFrontPageUiState.Content(ForYouMessage.generateMessagesTestList()))
        }.onEach {
            messagesUiState.value = it
        }.flowOn(Dispatchers.Main).launchIn(viewModelScope)
    }

    override fun onModuleAction(action: PermissionRequest) {
        // Only SortArrivalModules is handled, and every other request is ignored.
        when (action) {
            is SortArrivalModules -> onSortingChange(action.sorting)
            else -> Unit
        }
    }

    override fun onMessageClicked(forYouMessage: ForYouMessage) {
        messageDisplayComponent.displayMessage(forYouMessage.message)
    }

    /**
     * Requires the registry's lazyFlowCreator value to be a BottomNavigationDispatcher, because
     * the cast throws for any other type.
     */
    override fun onSeeMoreMessagesClicked() {
        (AppComponentRegistry.lazyFlowCreator.value as BottomNavigationDispatcher).selectTab(BottomNavigationMenuItem.Messages)
    }

    override fun onToggleActiveTransactionsPanel() {
        activeTransactionPanelState.toggle()
    }

    companion object {
        /** The derived UI state's body (OnboardingActionDispatcher kind 3). */
        fun debugFrontPageAction(viewModel: DebugFrontPageViewModel): FrontPageUiState = with(viewModel) {
            // Nearby services become modules under the selected sorting. Cards already held by the
            // active-transaction panel are dropped, and the rest are sorted again. evPrices holds
            // one fixed entry keyed by priceId, matching the generated services.
            FrontPageUiState(
                moduleList = currentNearbyServices.value
                    .mapToModules(settingsState.value.arrivalSorting, false, FlowStateFlag(true), EmptyLabel)
                    .filterNotInActiveState(activeTransactionPanelState.cardStates)
                    .sorted(settingsState.value.arrivalSorting),
                evPrices = mapOf(EVIdentifier(priceId) to 123),
                settings = settingsState.value,
                forYouFrontPageUiState = messagesUiState.value,
            )
        }
    }
}
