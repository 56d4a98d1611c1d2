/*
 * Builds the live list of active-transaction cards from the process indicator container view
 * model. Its parking and general item lists are copied into Compose mutable states at
 * construction, and init registers ListChangeCallback wrappers around those states on the
 * container's lists. A derived state maps each parking view model to a parking card and each other
 * view model to a general card, parking cards first, so readers of cardStates depend on both
 * states.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.state

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import javax.inject.Inject
import killswitch.ListChangeCallback
import shape.dk.okbil.pages.find.process_indicator.ParkingProcessIndicatorViewModel
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorContainerViewModel
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorViewModelInterface
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardState
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ActiveTransactionCardStateImp
import shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state.ParkingActiveTransactionCardStateImp

class ActiveTransactionPanelStateImp @Inject constructor(
    private val processIndicatorContainerVM: ProcessIndicatorContainerViewModel
) : ActiveTransactionPanelState {

    /**
     * map creates a new list, so the state holds a copy rather than the container's own list
     * object.
     */
    private val vmParkingList = mutableStateOf<List<ParkingProcessIndicatorViewModel>>(processIndicatorContainerVM.parkingItems.map { it }.toList())
    private val vmList = mutableStateOf<List<ProcessIndicatorViewModelInterface>>(processIndicatorContainerVM.items.map { it }.toList())
    /**
     * Recomputed only after vmParkingList or vmList gets a new value; otherwise cardStates returns
     * the cached list.
     */
    private val cardStatesState = derivedStateOf { computeCardStates() }

    init {
        processIndicatorContainerVM.parkingItems.addOnListChangedCallback(
            ListChangeCallback(vmParkingList)
        )
        processIndicatorContainerVM.items.addOnListChangedCallback(
            ListChangeCallback(vmList)
        )
    }

    private fun computeCardStates(): List<ActiveTransactionCardState> {
        val parkingCards = vmParkingList.value.map { ParkingActiveTransactionCardStateImp(it) }
        val cards = vmList.value.map { ActiveTransactionCardStateImp(it) }
        // Example: two parking items and one other item give three cards, with the parking cards
        // at indices 0 and 1.
        return parkingCards + cards
    }

    override val cardStates: List<ActiveTransactionCardState>
        get() = cardStatesState.value

    override fun hasData(): Boolean {
        return cardStates.isNotEmpty()
    }


    /**
     * Calls computeCardStates directly, so each call builds new card objects instead of reading
     * the derived-state cache.
     */
    companion object {
        /** The card states' derived-state body (OnboardingActionDispatcher kind 21). */
        fun activeTransactionPanelAction(state: ActiveTransactionPanelStateImp): List<ActiveTransactionCardState> =
            state.computeCardStates()
    }
}
