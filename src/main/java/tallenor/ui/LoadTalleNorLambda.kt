/*
 * Runs the work behind onTalleNorClick as a class that is itself a suspend function of
 * CoroutineScope. It reads the selected payment method once. It then builds a
 * PaymentMethodSelectionViewModel whose callbacks all point back to RalriTecViewModel, and stores
 * the result of loadState in stateFlow.
 */
package tallenor.ui

import app.payment2.PaymentMethodSelectionViewModel
import app.payment2.PaymentMethodSelectorDefaults
import com.google.android.gms.internal.mlkit_vision_barcode.mg_2
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import torsaria.definitions.ProductType

// Coroutine body: without a selected payment method onboarding starts, else the selector state is loaded
internal class LoadTalleNorLambda(
    private val viewModel: RalriTecViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // This is a snapshot taken at launch, so a later change to the selection is not seen by
        // this run.
        val selectedPaymentMethod = viewModel.uiState.value.selectedPaymentMethod
        if (selectedPaymentMethod == null) {
            viewModel.navigator.showOnboarding()
            return
        }

        val paymentMethodSelectionState = PaymentMethodSelectionViewModel(
            config = PaymentMethodSelectorDefaults,
            preSelectedPaymentMethod = selectedPaymentMethod,
            isPreSelectable = true,
            productType = ProductType.fuel,
            onDismiss = viewModel::dismissTalleNor,
            onPreferredPaymentMethodSet = viewModel::onPaymentMethodSelected,
            onOnboard = viewModel::onSetupClick,
            onOkCardAdded = viewModel::onOkCardAdded,
            onPaymentMethodAdded = viewModel::onPaymentMethodAdded,
        ).loadState(SelectPaymentMethodStateViewModel.Title.Default)

        // update reapplies the lambda if another writer changed the state meanwhile. Only
        // selectPaymentMethodState is replaced, and every other field keeps its newest value.
        viewModel.stateFlow.update {
            it.copy(selectPaymentMethodState = mg_2.a(paymentMethodSelectionState))
        }
    }
}
