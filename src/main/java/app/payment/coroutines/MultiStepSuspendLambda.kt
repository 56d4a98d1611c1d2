/*
 * Bundles many small suspend bodies into one callable class. Each instance carries a switchingId
 * chosen at construction, and invoke dispatches on it to one branch that casts first, second and
 * the call's input to the types that branch expects. Most branches drive other components, such as
 * flows, view models, repositories, sheets and Coil's network fetch, and return Unit. A few return
 * a value: the DataStore edit result, the wrapped handler's result, a fetch result or the refresh
 * block's result. Ids 14 and 19 build further instances to run the bodies for ids 13 and 17, and
 * no instance holds mutable state.
 */
package app.payment.coroutines

import android.content.Context
import app.flow2.ChargerViewModel
import androidx.compose.material.ScaffoldState
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import app.bindings.AppContext
import callbacks.MergedCallback
import cameraparking.ActiveAgreement
import cameraparking.CameraParkingViewModel
import cameraparking.NoAgreement
import chargerdetails.ChargerDetailsCollector
import chargerdetails.ChargerDetailsViewModel
import app.chargers.stopChargerCoroutine
import resources.StringResources
import coil3.decode.DataSource
import coil3.network.HttpException
import coil3.network.NetworkResponse
import creditagreement.UnassociatedPaymentMethodsRequest
import datastorage.JavaDataStorage
import directions.DirectionsLauncher
import directionsdata.DirectionsRequest
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.componentkit3.Result
import dk.brarono.componentkit3.isSuccess
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.feature.common.station.StationPurchaseState
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.components.models.application.lifecycle.LifeCycleEventsObserverComponentInterface
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodTransactionDataUpdateComponent
import dk.brarono.okbilistkit.components.models.payment.RegisteredPaymentMethodComponentInterface
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.entities.PaymentMethod
import dk.brarono.parkingkit.entities.camera_parking.LPRAgreement
import dk.brarono.profile.user.UserInternalPreferences
import dk.brarono.cachekit.data_store.OkCacheDataStore
import app.compose.ui2.UserViewModel
import app.errors.ErrorHandlerComponent as ErrorHandlerImpl
import rennofen.RennoFenRepositoryImpl
import app.charging2.HomeChargingRepository
import app.charging2.RefreshSchedulesLambda
import rennofen.MappedFlow
import evhomecard.RennoFenCardModel
import evhomecharger.RennoFenChargerInfo
import flowblocks.MergedFlowBlock
import flows.IndexedCollector
import flows.TransformedFlow
import homecharger.HomeChargerController
import homechargerui.HomeChargerScreenModel
import app.evcharging.model.EVIdentifier as Identifier
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.common.ErrorState as Failed
import app.common.ValueProvider as LoadState
import app.common.ChargerLoaded as Loaded
import app.common.LoadingState2 as Loading
import paymentdetails.PaymentDetailsViewModel
import paymentdi.PaymentComponents
import paymentselection.SelectedPaymentMethod
import paymentsettings.PaymentSettingsViewModel
import preferences.PreferencesEditBlock
import profile.ProfileController
import profile.ProfileUpdated
import destinations.NavigationDestination as RouteDestination
import selectors.KeySelector
import session.LifecycleEventCollector
import session.LifecycleTracker
import session.UserSessionTracker
import sessionlist.SessionListViewModel
import sessions.SessionsRepositoryImpl
import shape.dk.okbil.pages.messages.MessageDisplayComponent
import app.parking.search.EVSearchUiState as SheetUiState
import app.parking.search.EVSearchViewModel
import startup.StartupTask
import stationpurchase.StationPurchaseCoordinator
import torsaria.UIComponents.ProductPurchaseCoordinatorTransaction
import torsaria.definitions.ProductPurchaseTransaction
import updaterequests.ProfileUpdateRequest
import updates.ProfileUpdaterImpl

/**
 * Several coroutine lambdas sharing one class; [switchingId] selects the body that runs.
 * [first] is a captured value, [second] the other captured value, and the invocation
 * argument is the lambda's receiver or parameter.
 */
class MultiStepSuspendLambda private constructor(
    val switchingId: Int,
    val first: Any?,
    val second: Any?,
    // Only read by the station purchase body.
    val purchaseKey: Int
) : suspend (Any?) -> Any? {

    // The continuation arguments keep the lambda constructors' shape; the body runs in the invoking coroutine.
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, switchingId: Int) :
        this(switchingId, first, second, 0)

    /**
     * Leaves first null, so it only suits bodies that read nothing but second and the input; an id
     * outside 0–28 here reaches the else branch, which casts first and would fail on null.
     */
    constructor(second: Any?, continuation: Continuation<*>?, switchingId: Int) :
        this(switchingId, null, second, 0)

    /**
     * Fixes the id at 24: the block becomes second and receives the network response once its
     * status passes the check in that branch.
     */
    constructor(block: Function2<*, *, *>, continuation: Continuation<*>?) :
        this(24, null, block, 0)

    /**
     * Fixes the id at 23 and is the only constructor that sets purchaseKey; every other path
     * leaves it at 0.
     */
    constructor(coordinator: StationPurchaseCoordinator, purchaseKey: Int, continuation: Continuation<*>?) :
        this(23, null, coordinator, purchaseKey)

    /**
     * The casts are unchecked, so an input or captured value of the wrong type fails with
     * ClassCastException at the first cast that meets it.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? = when (switchingId) {
        0 -> {
            (first as Flow<Any?>).collect(second as FlowCollector<Any?>)
            // Reached only when the source flow completes; a flow that never completes keeps this
            // call suspended until cancellation.
            Unit
        }

        1 -> {
            (second as FlowCollector<Any?>).emit(input)
            Unit
        }

        // showSnackbar suspends until the snackbar is dismissed or its action is pressed, and only
        // then is the flag cleared, whichever way it ended.
        2 -> {
            val snackbarHostState = (first as ScaffoldState).snackbarHostState
            val message = StringResources.getString(
                dk.ok.android.obrono.R.string.EV_HOME_ME_SETTINGS_CHANGE_PHOTO_DIALOG_CAMERA_PERMISSION_DESCRIPTION,
                "getString(...)"
            )
            val string: String = AppContext.current().getString(dk.brarono.okbilistkit.R.string.open_settings)
            snackbarHostState.showSnackbar(message, string)
            (second as MutableState<Boolean>).value = false
            Unit
        }

        // StateFlow.collect never completes normally, so this branch stays suspended until its
        // producing coroutine is cancelled and yields no result.
        3 -> {
            val scope = input as ProduceStateScope<Any?>
            // Each value becomes the produced state's value (collectAsState's producer).
            (second as StateFlow<Any?>).collect { scope.value = it }
        }

        4 -> {
            val scope = input as ProducerScope<Any?>
            val request = second as UnassociatedPaymentMethodsRequest
            request.paymentMethods
                .observePaymentMethodsNotAssociatedWithCreditAgreement(request.creditAgreement)
                .notificationFlow
                .collect(kz.r_2(scope, 2))
            // awaitClose is reached only after the collection above ends; it then suspends until
            // the channel closes and runs the callback at that point.
            scope.awaitClose(MergedCallback(request, 11))
            Unit
        }

        5 -> {
            // A null input means no user is signed in, and nothing is cached.
            val localUser = input as LocalUser?
            if (localUser != null) {
                // A signed-in user is remembered, so a later sign-out shows the Login banner first.
                ((second as UserViewModel).userInternalPreferencesCache as OkCacheDataStore<UserInternalPreferences>)
                    .cache(UserInternalPreferences(userHasLoggedIn = true))
            }
            Unit
        }

        6 -> {
            (first as ProfileController).homeChargerRepository.selectStation(second as RennoFenStation)
            Unit
        }

        7 -> {
            val controller = first as ProfileController
            val result = (controller.profileUpdater as ProfileUpdaterImpl).update(second as ProfileUpdateRequest)
            // A failed update is dropped here: no event is emitted and the branch still returns
            // Unit.
            if (result.isSuccess()) {
                controller.events.emit(ProfileUpdated)
            }
            Unit
        }

        8 -> {
            val agreement = first as LPRAgreement?
            val viewModel = second as CameraParkingViewModel
            val state = viewModel.state
            // A null agreement resets only agreementState; copy keeps whatever paymentMethod the
            // state already held.
            if (agreement == null) {
                state.update { it.copy(agreementState = NoAgreement) }
            } else {
                // Suspends until the lookup by card identification finishes; the result may be
                // null, and a null is stored as the state's payment method alongside the active
                // agreement.
                val paymentMethod = viewModel.paymentMethods
                    .paymentMethodWithIdentificationNumber(agreement.cardIdentification)
                    .waitForResult()
                    .valueOrNull as PaymentMethod?
                state.update {
                    it.copy(agreementState = ActiveAgreement(agreement), paymentMethod = paymentMethod)
                }
            }
            Unit
        }

        9 -> {
            val storage = first as JavaDataStorage
            val isEditing = storage.isEditing
            // Guards against nested edits: a call made from inside another edit's block sees the
            // flag already true and throws before it can wait on the DataStore. A null flag counts
            // as not editing.
            if (isEditing.get() == true) {
                throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
            }
            isEditing.set(true)
            // The finally clears the flag even when the edit block throws, so a failed edit does
            // not block every later one; the try's value, the edit's result, is what this branch
            // returns.
            try {
                storage.dataStore.edit(
                    PreferencesEditBlock(second as Function1<*, *>, null, 1) as suspend (MutablePreferences) -> Unit
                )
            } finally {
                isEditing.set(false)
            }
        }

        10 -> {
            val state = input as LoadState<*>?
            if (state is Failed) {
                val error = state.error
                // Only an unhandled HandleableException inside an error state triggers recovery;
                // null, non-error states, other exceptions and already handled errors pass through
                // untouched.
                if (error is HandleableException && !error.isHandled) {
                    val handler = (second as io.reactivex.internal.functions.e_2).secondary as ErrorHandlerImpl
                    // Waits for recovery to finish before returning, so the caller's next state is
                    // processed only afterwards.
                    handler.recoverFromError(error as Exception).waitForResult()
                }
            }
            Unit
        }

        11 -> {
            (first as StartupTask).start(second as Context)
            Unit
        }

        12 -> {
            val viewModel = first as ChargerDetailsViewModel
            // A stopped view model skips the subscription entirely; otherwise this suspends for as
            // long as the mapped station updates keep arriving.
            if (!viewModel.isStopped) {
                val repository = viewModel.repository as RennoFenRepositoryImpl
                MappedFlow(repository.stationUpdates(second as Identifier), repository, 1)
                    .collect(ChargerDetailsCollector(viewModel, 2))
            }
            Unit
        }

        13 -> {
            val controller = first as HomeChargerController
            val repository = controller.repository as RennoFenRepositoryImpl
            g20.e_2.a.k("[RennoFen]")
            // The flow is cold, so every run of this branch starts the merged block afresh for the
            // controller's station id; the callback in second goes to the collector along with the
            // controller.
            flow(MergedFlowBlock(repository, controller.stationId, null, 13) as suspend FlowCollector<Any?>.() -> Unit)
                .collect(IndexedCollector(19, controller, second as Function0<*>))
            Unit
        }

        14 -> {
            val controller = (first as HomeChargerScreenModel).controller
            val onDone = second as Function0<*>
            // The loading state is set on the calling context before switching, so the button
            // shows progress before the IO work starts.
            controller.state.update { it.copy(buttonState = ButtonState.loading) }
            // Runs the id-13 body with the controller as first and the callback as second, on the
            // controller's IO context, and suspends until it finishes; the button state is not
            // reset in this branch.
            withContext(
                controller.ioContext,
                MultiStepSuspendLambda(controller, onDone, null, 13) as suspend CoroutineScope.() -> Any?
            )
            Unit
        }

        15 -> {
            val tracker = second as LifecycleTracker
            (first as LifeCycleEventsObserverComponentInterface)
                .observeLifeCycle(tracker.lifecycleKey)
                .notificationFlow
                .collect(LifecycleEventCollector(tracker))
            Unit
        }

        16 -> {
            val tracker = second as UserSessionTracker
            val userStore = tracker.userStore
            // Seeds currentUser from a one-off read before collecting, so the first change handled
            // has a known previous user.
            tracker.currentUser = userStore.getUser().valueOrNull as LocalUser?
            TransformedFlow(userStore.userFlow, 20)
                .distinctUntilChangedBy(KeySelector(12))
                .collectLatest(tracker::handleUserChange)
            // Emissions with an unchanged key are dropped, and collectLatest cancels a
            // still-running handleUserChange as soon as a newer distinct user arrives.
            Unit
        }

        17 -> {
            val collector = input as FlowCollector<Any?>
            // Loading is emitted before the fetch, so collectors see it first. If fetchSessions
            // throws, no Loaded value follows and the exception reaches the collector.
            collector.emit(Loading())
            val sessions = ((second as com.google.firebase.messaging.q).a as SessionsRepositoryImpl).fetchSessions()
            collector.emit(Loaded(sessions as List<*>))
            Unit
        }

        18 -> {
            val controller = first as ChargerViewModel
            val repository = controller.homeChargersRepository
            val chargingToken = second as String
            g20.e_2.a.k("[ANDROID_AUTO] - ChargersRepository - stopCharging() called")
            // The stop runs as a child of the repository's scope rather than the caller's, and
            // this branch suspends on await for its result.
            val result = repository.scope.async(
                block = stopChargerCoroutine(repository, chargingToken) as suspend CoroutineScope.() -> Any?
            ).await()
            // Only a Result.Error signals the event; any other result finishes silently.
            if (result is Result.Error<*>) {
                controller.events.tryEmit(Unit)
            }
            Unit
        }

        19 -> {
            val scope = input as CoroutineScope
            val viewModel = second as SessionListViewModel
            val source = viewModel.services.sessionsSource as com.google.firebase.messaging.q
            // Wraps the id-17 body as a cold flow, so every collection emits Loading and then
            // refetches; the caller's scope goes to the collector together with the view model.
            flow(MultiStepSuspendLambda(source, null, 17) as suspend FlowCollector<Any?>.() -> Unit)
                .collect(IndexedCollector(21, viewModel, scope))
            Unit
        }

        20 -> {
            val model = second as RennoFenCardModel
            // The flag is stored on the model as well as in the state, so it stays available even
            // when the state is not loaded yet.
            model.hasHomeChargingMessage = (model.messageDisplay as MessageDisplayComponent).hasHomeChargingMessage()
            // Only a Loaded state is rebuilt with the new flag; loading and error states are
            // returned unchanged.
            model.state.update { state ->
                if (state is Loaded<*>) {
                    val info = state.value as RennoFenChargerInfo
                    Loaded(info.copy(hasHomeChargingMessage = model.hasHomeChargingMessage))
                } else {
                    state
                }
            }
            Unit
        }

        21 -> {
            val sheetState = first as SheetState
            // show and hide both suspend while the sheet animates, so this returns once the sheet
            // matches the UI state's visibility.
            if ((second as State<SheetUiState>).value.isSheetVisible) {
                sheetState.show()
            } else {
                sheetState.hide()
            }
            Unit
        }

        22 -> {
            (first as SheetState).hide()
            (second as EVSearchViewModel).onSheetDismissed()
            // onSheetDismissed runs only after hide has returned; if hide is cancelled, the view
            // model is not notified.
            Unit
        }

        23 -> {
            val transaction = input as ProductPurchaseCoordinatorTransaction
            g20.e_2.a.k("ProductPurchase Completed Successfully \n\n " + transaction)
            val coordinator = second as StationPurchaseCoordinator
            // The post-purchase state is set for this purchase key whatever kind of transaction
            // arrived, before any payment handling.
            coordinator.purchaseStates.setState(purchaseKey, StationPurchaseState.postPurchase)
            if (transaction is ProductPurchaseCoordinatorTransaction.productPurchaseTransaction) {
                val purchase = transaction.productPurchaseTransaction
                // Only a purchase completed with a payment transaction updates the registered
                // payment methods' transaction data; other outcomes skip straight to the finish
                // call.
                if (purchase is ProductPurchaseTransaction.completedWithPaymentTransaction) {
                    val registeredPaymentMethods =
                        PaymentComponents.registeredPaymentMethods.value as RegisteredPaymentMethodComponentInterface
                    PaymentMethodTransactionDataUpdateComponent(registeredPaymentMethods)
                        .handleCompleted(purchase.paymentTransaction)
                }
            }
            // Called on every path through this branch, after the state and any payment update.
            StationPurchaseCoordinator.onPurchaseFinished()
            Unit
        }

        24 -> {
            val response = input as NetworkResponse
            val code = response.code
            // Accepts 2xx and 304 only: for example 200 and 299 pass, 304 passes, while 199, 300
            // and 404 throw HttpException.
            if ((200 > code || code >= 300) && code != 304) {
                throw HttpException(response)
            }
            (second as suspend (Any?) -> Any?).invoke(response)
        }

        25 -> {
            // Coil's network fetch: first is the requested URL, second the fetcher.
            val url = first as String
            val fetcher = second as coil3.network.NetworkFetcher
            val response = input as NetworkResponse
            // A missing body fails the fetch here rather than passing an empty source on.
            val body = response.body ?: throw IllegalStateException("body == null")
            val buffer = okio.Buffer()
            // The whole body is read into memory before decoding starts, so the network read
            // completes inside this branch.
            body.writeTo(buffer)
            val imageSource = coil3.decode.ImageSource(buffer, okio.FileSystem.SYSTEM)
            // The fetcher's own MIME type rule: the Content-Type header, or the URL's extension.
            @OptIn(coil3.annotation.InternalCoilApi::class)
            val mimeType = fetcher.getMimeType(url, response.headers["Content-Type"])
            // Marking the source as NETWORK tells Coil where the image came from.
            coil3.fetch.SourceFetchResult(imageSource, mimeType, DataSource.NETWORK)
        }

        26 -> {
            val request = second as DirectionsRequest
            // The destination comes from first, while the origin and the target's coordinates come
            // from the request in second.
            DirectionsLauncher().launch(first as RouteDestination, request.origin, request.target.latitude, request.target.longitude)
            Unit
        }

        // HomeChargingRepository.refreshSchedules's block, kept once in its own class.
        27 -> RefreshSchedulesLambda(second as HomeChargingRepository, null).invoke(input as CoroutineScope)

        28 -> {
            val paymentMethods =
                (first as PaymentSettingsViewModel).paymentMethodFlow.paymentMethods().valueOrNull as List<*>?
            var paymentMethod: PaymentMethod? = null
            // A null list means the payment methods were unavailable, and nothing is selected.
            if (paymentMethods != null) {
                val paymentMethodId = second as String
                // Picks the first method whose id equals the captured id; for example, with ids
                // "a" and "b" and a captured id "b", the second method is selected, and a captured
                // id "c" selects nothing.
                paymentMethod = paymentMethods.firstOrNull { (it as PaymentMethod).id == paymentMethodId } as PaymentMethod?
            }
            if (paymentMethod != null) {
                SelectedPaymentMethod.select(paymentMethod)
            }
            Unit
        }

        else -> {
            (first as PaymentDetailsViewModel).paymentActions().submit(second as PaymentMethod)
            // Every id outside 0–28 lands here and submits the captured payment method through the
            // details view model's payment actions.
            Unit
        }
    }
}
