/*
 * Runs one of several coroutine bodies, chosen by variant, against a subject that each branch
 * casts to the one type it expects. Most branches either update a view model's state flow or
 * collect a flow into a collector built from the subject. The collecting branches suspend until
 * the flow completes or the calling scope is cancelled. The return value is Unit, except for the
 * branches that hand back the result of collect or load directly.
 */
package vehicledetails

import app.coroutines.DispatchedSuspendBlock
import app.car.EventCollector
import app.events.ListenerDispatcher
import app.charging2.RennoFenFlowFactory
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.model.home_charging_station.MappingCollector
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import dk.brarono.feature.common.station.search.FindStationSearchActivity
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleError
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import app.logging2.Logger2 as AppLog
import app.payment2.PaymentMethodSelectorDefaults
import app.payment2.PaymentMethodSelectionViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import garmeza.CertificateCacheLoader
import app.errors.getExceptionMessage
import app.ralritec.WrongPinScreen
import app.composables2.VehicleDeleteViewModel
import app.calsalio.AndroidAutoOnboardingBottomSheet
import app.galvezo.AddNoteHandler
import app.charger.RennoFenOverview
import app.checkout.PaymentMethodSelector
import app.checkout.JalveRexProductConfirmViewModel
import app.station2.StationSearchResultHandler
import app.station2.StationSearchViewModel
import app.assistance2.AssistanceViewModel
import app.assistance2.DestinationsCollector as UpdateCollector
import app.bindings.DebugFeatureFlags
import app.login3.LoginPasswordStep
import app.login3.TestAccounts

/**
 * Coroutine bodies launched from several screens and view models.
 * [variant] picks the body and [subject] is the object it works on.
 */
class SuspendDispatchCoroutine(
    private val subject: Any?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Any? {

    /**
     * A subject of the wrong type for the variant throws ClassCastException at the cast, before
     * any state changes.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (variant) {
            0 -> {
                val viewModel = subject as VehicleDetailsViewModel
                val state = viewModel.stateFlow
                // Null and an empty id both count as missing, so either one takes the early return
                // below.
                val token = state.value.vehicleAgreementStatus.agreementId()
                // The loading flag is set before the token check, so even the early-return path
                // briefly shows loading and then resets it together with both dialog flags.
                state.update { it.copy(isDisablingDialogLoading = true) }
                if (token.isNullOrEmpty()) {
                    AppLog.warn("[VehicleDetailsViewModel] Agreement token is empty, but dialog was shown")
                    state.update {
                        it.copy(
                            showConfirmationDialog = false,
                            showConfirmationErrorDialog = false,
                            disableDialogErrorMessage = "",
                            isDisablingDialogLoading = false,
                        )
                    }
                    // This returns from invoke itself, so withContext below is skipped entirely.
                    return Unit
                }
                // This suspends until RemoveAgreementBlock finishes on the view model's
                // dispatcher. No dialog flags are reset here after removal.
                withContext(viewModel.dispatcher, RemoveAgreementBlock(viewModel))
                Unit
            }
            1 -> {
                val screen = subject as WrongPinScreen
                // The body suspends here for as long as the store emits and returns whatever
                // collect returns.
                screen.onboardingCompletedNotifier.store.collect(EventCollector(screen, 20))
            }
            2 -> {
                val viewModel = subject as VehicleDeleteViewModel
                try {
                    // A null vehicle throws NullPointerException. It is not an EditVehicleError,
                    // so it takes the generic error path below.
                    viewModel.editVehicleComponent.deleteVehicle(viewModel.vehicle!!)
                    AppLog.info("[VehicleDeleteViewModel] Vehicle removed and device updated")
                    // The cache is cleared only after deleteVehicle returns without throwing.
                    viewModel.cameraParkingComponent.clearCache()
                    viewModel.uiState.update {
                        it.copy(isDialogLoading = false, isErrorDialog = false, shouldShowConfirmDialog = false, isVehicleRemoved = true)
                    }
                } catch (e: Exception) {
                    AppLog.error(e, "[VehicleDeleteViewModel] Failed to delete vehicle")
                    // A handled EditVehicleError hides both dialogs but leaves isDialogLoading as it
                    // was.
                    if (e is EditVehicleError && e.isHandled) {
                        viewModel.uiState.update { it.copy(isErrorDialog = false, shouldShowConfirmDialog = false) }
                        return Unit
                    }
                    // Any other failure shows a retryable error dialog. Its message comes from
                    // getExceptionMessage, with the localized delete-failed text passed as the
                    // fallback.
                    viewModel.uiState.update {
                        it.copy(
                            isDialogLoading = false,
                            isErrorDialog = true,
                            canRetry = true,
                            failedDialogMessage = getExceptionMessage(
                                e,
                                viewModel.resourceProvider.getString(
                                    dk.brarono.okbilistkit.R.string.VEHICLE_EDIT_FAILED_TO_DELETE_DESCRIPTION,
                                ),
                            ),
                            shouldShowConfirmDialog = false,
                        )
                    }
                }
                Unit
            }
            3 -> {
                val sheet = subject as AndroidAutoOnboardingBottomSheet
                sheet.viewModel.events.collect(EventCollector(sheet, 22))
            }
            4 -> {
                (subject as AddNoteHandler).noteStore.sync()
                Unit
            }
            5 -> {
                val overview = subject as RennoFenOverview
                // collectLatest cancels a still-running block when a newer app state arrives, so
                // only the latest state is fully handled.
                overview.appState.collectLatest(DispatchedSuspendBlock(overview, 21))
                Unit
            }
            6 -> {
                val dispatcher = subject as ListenerDispatcher
                // The charger page's fields: owner is the home repository, callback and listeners
                // the station's and the charger's ids.
                (dispatcher.owner as RennoFenFlowFactory).stationFlow.collect(
                    MappingCollector(
                        EventCollector(dispatcher, 26),
                        dispatcher.callback as EVIdentifier?,
                        dispatcher.listeners as EVIdentifier?,
                        1,
                    ),
                )
                Unit
            }
            7 -> {
                val selector = subject as PaymentMethodSelector
                // A cached selection is used as is; resolveDefaultPaymentMethod is called only when the
                // cache holds none.
                var method = selector.selectedPaymentMethod
                if (method == null) {
                    method = selector.resolveDefaultPaymentMethod()
                }
                // The value is written back even when it came from the cache, so a resolved
                // default is reused on the next run.
                selector.selectedPaymentMethod = method
                // Each listener is told in turn on this coroutine, even when the method did not
                // change.
                for (listener in selector.listeners) {
                    listener.selectPaymentMethod(method)
                }
                Unit
            }
            8 -> {
                val viewModel = subject as JalveRexProductConfirmViewModel
                val state = viewModel.viewState
                val type = state.value.productConfirmInfo.product.type
                // The sheet is built from the current product type and the view model's current
                // selection. Gift cards are allowed and MobilePay is not, and back, select and
                // add-card all route to the view model.
                val selection = PaymentMethodSelectionViewModel(
                    mode = PaymentMethodSelectorDefaults,
                    productType = type,
                    selectedPaymentMethod = viewModel.getSelectedPaymentMethod(),
                    allowGiftCards = true,
                    allowMobilePay = false,
                    washProductData = null,
                    hideSubtitle = false,
                    onBack = viewModel::onDismissSelectPaymentMethodBottomSheet,
                    onSelect = viewModel::onPaymentMethodSelectedFromBottomSheet,
                    onAddCard = viewModel::presentPaymentMethodSelection,
                ).loadState(SelectPaymentMethodStateViewModel.Title.Default)
                // The finished selection state replaces the sheet's state in one state update.
                state.update { it.copy(selectPaymentMethodStateViewModel = selection) }
                Unit
            }
            9 -> {
                val activity = subject as FindStationSearchActivity
                activity.viewModel.events.collect(EventCollector(activity, 29))
            }
            10 -> {
                val viewModel = subject as StationSearchViewModel
                // A new handler is created for every emission. collectLatest cancels the handling
                // of older results when newer ones arrive.
                viewModel.pageComponent.searchResultsFlow.collectLatest { StationSearchResultHandler(viewModel, 0)(it) }
                Unit
            }
            11 -> {
                val viewModel = subject as AssistanceViewModel
                viewModel.coordinator.eventsReadOnly.collect(UpdateCollector(viewModel, 0))
                Unit
            }
            12 -> {
                val flags = subject as DebugFeatureFlags
                // The flag flow starts from false as its default, and each value goes to the
                // collector.
                flags.featureFlags.featureFlagEnabledFlow(FeatureFlag.enableRoamingFiltering, false)
                    .collect(UpdateCollector(flags, 2))
                Unit
            }
            13 -> {
                val step = subject as LoginPasswordStep
                step._credentialsState.update {
                    // Fails when no test account has been selected.
                    TestAccounts.selectedTestAccount
                    it.copy(passwordText = "TEST_ACCOUNT_PASSWORD")
                }
                // login runs 500 ms after the password is written. If the scope is cancelled
                // during the delay, login is skipped.
                delay(500L)
                step.login()
                Unit
            }
            // The loader's result is returned as this body's result.
            14 -> (subject as CertificateCacheLoader).load()
            else -> {
                (subject as Job).join()
                Unit
            }
        }
    }
}
