package vehicledetails

import app.coroutines.DispatchedSuspendBlock
import app.car.EventCollector
import app.events.ListenerDispatcher
import dk.brarono.evcharging.home.model.home_charging_station.MappingCollector
import dk.brarono.feature.common.station.popover.payment_method.payment_method_selection.SelectPaymentMethodStateViewModel
import dk.brarono.feature.common.station.search.FindStationSearchActivity
import dk.brarono.okbilistkit.components.models.device.vehicles.EditVehicleError
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import app.logging2.Logger2 as AppLog
import app.payment2.DefaultPaymentMethodFilter
import app.payment2.SelectPaymentMethodConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import garmeza.CertificateCacheLoader
import n8.ErrorMessageResolver
import app.ralritec.WrongPinScreen
import app.composables2.VehicleDeleteViewModel
import app.calsalio.AndroidAutoOnboardingBottomSheet
import app.galvezo.AddNoteHandler
import app.charger.RennoFenOverview
import app.checkout.PaymentMethodSelector
import app.checkout.ProductConfirmViewModel
import app.station2.SearchResultsHandler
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
     * Each branch casts subject to the type its variant expects, so a mismatched pair throws
     * ClassCastException. Collecting branches suspend until their flow completes or the scope is
     * cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (variant) {
            0 -> {
                val viewModel = subject as VehicleDetailsViewModel
                val state = viewModel.state
                val token = state.value.agreement.token
                // The removing flag is raised before the token check, so the empty-token path
                // below has to lower it again.
                state.update { it.copy(isRemovingAgreement = true) }
                if (token.isNullOrEmpty()) {
                    AppLog.warn("[VehicleDetailsViewModel] Agreement token is empty, but dialog was shown")
                    state.update {
                        it.copy(
                            showAgreementDialog = false,
                            showAgreementConfirmation = false,
                            agreementMessage = "",
                            isRemovingAgreement = false,
                        )
                    }
                    // This returns from invoke, so the removal block never runs without a token.
                    return Unit
                }
                // The removal runs on the view model's IO dispatcher, and this coroutine suspends
                // until that block finishes.
                withContext(viewModel.ioDispatcher, RemoveAgreementBlock(viewModel))
                Unit
            }
            1 -> {
                val screen = subject as WrongPinScreen
                screen.viewModel.events.collect(EventCollector(screen, 20))
            }
            2 -> {
                val viewModel = subject as VehicleDeleteViewModel
                try {
                    viewModel.editVehicleComponent.deleteVehicle(viewModel.vehicle)
                    AppLog.info("[VehicleDeleteViewModel] Vehicle removed and device updated")
                    // The cache is cleared only after deleteVehicle returns; a thrown error leaves
                    // it untouched.
                    viewModel.vehicleCache.clearCache()
                    viewModel.state.update {
                        it.copy(isDeleting = false, showFailedDialog = false, showConfirmation = false)
                    }
                } catch (e: Exception) {
                    AppLog.error(e, "[VehicleDeleteViewModel] Failed to delete vehicle")
                    // A handled EditVehicleError hides both dialogs but leaves isDeleting as it
                    // was.
                    if (e is EditVehicleError && e.isHandled) {
                        viewModel.state.update { it.copy(showFailedDialog = false, showConfirmation = false) }
                        return Unit
                    }
                    // The generic delete-failure text goes to the resolver together with the
                    // exception, and retry is offered.
                    viewModel.state.update {
                        it.copy(
                            isDeleting = false,
                            showFailedDialog = true,
                            canRetry = true,
                            failedDialogMessage = ErrorMessageResolver.resolve(
                                e,
                                viewModel.stringProvider.getString(
                                    dk.brarono.okbilistkit.R.string.VEHICLE_EDIT_FAILED_TO_DELETE_DESCRIPTION,
                                ),
                            ),
                            showConfirmation = false,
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
                // collectLatest cancels the running block whenever a newer app state arrives.
                overview.appState.collectLatest(DispatchedSuspendBlock(overview, 21))
                Unit
            }
            6 -> {
                val dispatcher = subject as ListenerDispatcher
                dispatcher.homeRepository.stations.collect(
                    MappingCollector(
                        EventCollector(dispatcher, 26),
                        dispatcher.primaryMapper,
                        dispatcher.secondaryMapper,
                        1,
                    ),
                )
                Unit
            }
            7 -> {
                val selector = subject as PaymentMethodSelector
                // A cached selection is used as is; fetchPaymentMethod is called only when the
                // cache holds none.
                var method = selector.paymentRepository.cache.selectedPaymentMethod
                if (method == null) {
                    method = selector.fetchPaymentMethod()
                }
                selector.paymentMethod = method
                // Listeners run in list order after the field is assigned, so each one already
                // sees the new method.
                for (listener in selector.listeners) {
                    listener.onPaymentMethodSelected(method)
                }
                Unit
            }
            8 -> {
                val viewModel = subject as ProductConfirmViewModel
                val state = viewModel.state
                val type = state.value.subscription.product.type
                val selection = SelectPaymentMethodConfig(
                    DefaultPaymentMethodFilter,
                    type,
                    viewModel.paymentMethod,
                    true,
                    false,
                    null,
                    false,
                    viewModel::onDismissSelectPaymentMethodBottomSheet,
                    viewModel::onPaymentMethodSelectedFromBottomSheet,
                    viewModel::presentPaymentMethodSelection,
                ).build(SelectPaymentMethodStateViewModel.Title.Default)
                // The finished selection config replaces paymentMethodSelection in one state
                // update.
                state.update { it.copy(paymentMethodSelection = selection) }
                Unit
            }
            9 -> {
                val activity = subject as FindStationSearchActivity
                activity.viewModel.events.collect(EventCollector(activity, 29))
            }
            10 -> {
                val viewModel = subject as StationSearchViewModel
                // A newer result set cancels the handling of the previous one.
                viewModel.searchComponent.searchResultsFlow.collectLatest(SearchResultsHandler(viewModel, 0))
                Unit
            }
            11 -> {
                val viewModel = subject as AssistanceViewModel
                viewModel.coordinator.eventsReadOnly.collect(UpdateCollector(viewModel, 0))
                Unit
            }
            12 -> {
                val flags = subject as DebugFeatureFlags
                flags.featureFlags.featureFlagEnabledFlow(FeatureFlag.enableRoamingFiltering, false)
                    .collect(UpdateCollector(flags, 2))
                Unit
            }
            13 -> {
                val step = subject as LoginPasswordStep
                step.state.update {
                    // Fails when no test account has been selected.
                    TestAccounts.selectedTestAccount
                    it.copy(password = "TEST_ACCOUNT_PASSWORD")
                }
                // The password is already in state when submit runs, 500 ms later.
                delay(500L)
                step.submit()
                Unit
            }
            // The value from reload is returned unchanged as this coroutine's result.
            14 -> (subject as CertificateCacheLoader).reload()
            else -> {
                (subject as Job).join()
                Unit
            }
        }
    }
}
