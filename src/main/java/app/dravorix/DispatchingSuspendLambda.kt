/*
 * Runs one of 29 small coroutine bodies, chosen by an integer kind, each acting on a subject value
 * and a captured value. A caller builds an instance with a kind and a captured object; the
 * coroutine machinery then calls invoke with the lambda argument and a continuation. Invoke asks
 * create for a fresh copy bound to that continuation, then starts the copy's invokeSuspend once
 * with a successful Unit result. No body suspends, so each call runs its branch to the end and
 * returns its value directly. The bodies update view models, repositories, map actions and Compose
 * state, or launch further coroutines.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dravorix

import app.bindings.AppContext
import app.checkout.ProductConfirmViewModel
import app.ui.common.BaseActivity2
import dialogs.PaymentMethodItem
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel
import app.payment3.CreditAgreementItem
import app.payment3.CardItem
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.RemoteException
import android.util.Log
import androidx.compose.runtime.MutableState
import carscreens.EventDrivenScreen
import carscreens.FinishScreenEvent
import carscreens.IgnoredScreenEvent
import carscreens.InvalidateScreenEvent
import carscreens.ScreenEvent
import charging.DefaultChargingRepository
import chargingmap.ChargingMapViewModel
import chargingmap.LocationsResultLambda
import chargingmodels.LocationsQuery
import chargingmodels.LocationsReady
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.internal.mlkit_vision_barcode.dd_2
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.internal.InitializationState
import consumption.BrareRixSheet
import consumption.BrareRixViewModel
import consumption.SheetLoadingState
import app.creditagreements.CreditAgreementsViewModel
import datastate.DataError
import datastate.DataLoading
import datastate.DataState
import datastate.DataStatus
import datastate.DataSuccess
import app.deeplink.DeepLinkHandlingComponent
import app.errors.ErrorHandlerComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.consumption_overview_domain.BrareRixAppSheetInfo
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsInfo
import dk.brarono.consumption_overview_domain.BrareRixAppSheetsOrderInfo
import dk.brarono.consumption_overview_domain.BrareRixSheetType
import dk.brarono.evcharging.home.feature.charging_flow.progress.RennoFenProgressViewModel
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.feature.common.station.popover.wash.selectprogram.WashProgram
import dk.brarono.jalverex.entities.VelteTecSubscription
import dk.brarono.okbilistkit.components.models.application.configuration.entities.RemoteSettings
import dk.brarono.okbilistkit.components.models.credit_agreement.RecommendedPaymentMethodProduct
import dk.brarono.okbilistkit.components.models.messages.MessagePermission
import dk.brarono.okbilistkit.components.pages.messages.MessagesSettingsPage
import dk.brarono.okbilistkit.entities.credit_agreement.AppCreditAgreement
import dk.brarono.okdevicekit.entities.LocalUser
import dk.brarono.okdevicekit.entities.errors.DeviceError
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.profile.messages.MessagesSettingsLoadState
import errorcallbacks.ErrorCallbackLambda
import errors.DefaultErrorPresenter
import app.station.StationDetailsViewModel
import app.location2.GeoLocation
import indicators.ErrorIndicator
import indicators.IndicatorState
import indicators.LoadingIndicator
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loadingstate.LoadingScreenModel
import loadresults.LoadResult
import localuser.LocalUserRepository
import app.logging2.Logger2 as Logging
import mapactions.MapActions
import maps.init.MapsSdkInitializer
import com.google.android.gms.maps.MapsApiSettings
import app.messages.compose.MessagesSettingsViewModel
import parkingmap.ParkingMapViewModel
import app.login3.UserInfoStep
import passwordreset.PasswordResetViewModel
import app.coroutines.PaymentMethodPopover
import scopedtasks.ScopedTaskLambda
import app.config2.PaymentViewModel
import coroutines.CoroutineScopeHolder
import shape.dk.okbil.components.deep_links.invalidParameters
import snapshots.SnapshotSource
import startup.StartupCoordinator
import startuptasks.StartupTaskLambda
import stationhistory.HistoryResultLambda
import stationhistory.StationHistoryViewModel
import stations.StationsViewModel
import titlecard.TitleCardStatus
import titlecard.TitleCardViewModel
import torsaria.flowcomponents.station.wash.WashProductData
import ui.TeldeTraLauncher
import vehicleaccounting.VehicleAccountingViewModel
import washprograms.WashProgramItem
import washprograms.WashProgramsViewModel

/**
 * Suspend lambda shared by several call sites; [kind] selects the body that [invokeSuspend] runs.
 */
internal class DispatchingSuspendLambda : SuspendLambda, Function2<Any?, Any?, Any?> {
    /**
     * Chooses the branch in invoke, create and invokeSuspend; values 0 to 27 have their own
     * branches, and 28 reaches each else branch.
     */
    val kind: Int
    /**
     * The per-call value the body works on. For some kinds it is fixed when the instance is built;
     * for others create fills it from the lambda's first argument.
     */
    var subject: Any? = null
    /**
     * The object the body works on or hands results to, such as a view model, a repository or a
     * callback; create copies it unchanged into every new instance.
     */
    val captured: Any?

    constructor(
        subject: Any?,
        captured: Any?,
        continuation: Continuation<*>?,
        kind: Int,
    ) : super(2, continuation as Continuation<Any?>?) {
        // Used by create, and by callers that know the subject up front; the continuation is
        // passed to SuspendLambda with arity 2.
        this.kind = kind
        this.subject = subject
        this.captured = captured
    }

    /**
     * Leaves subject null. This only suits kinds whose create branch replaces the subject with p1,
     * such as 10 or 16 when the code is taken from p1.
     */
    constructor(
        captured: Any?,
        continuation: Continuation<*>?,
        kind: Int,
    ) : super(2, continuation as Continuation<Any?>?) {
        this.kind = kind
        this.captured = captured
    }

    /**
     * p1 is the lambda's argument and p2 its continuation. Every branch does the same thing: build
     * a fresh instance through create and run it at once with Result.success(Unit), so the
     * returned value is whatever that branch of invokeSuspend returns.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when(kind) {
        0 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        1 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        2 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        3 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        4 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        5 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        6 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        7 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        8 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        9 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        10 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        11 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        12 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        13 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        14 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        15 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        16 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        17 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        18 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        19 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        20 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        21 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        22 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        23 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        24 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        25 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        26 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        27 -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
        else -> (create(p1, p2 as Continuation<*>) as DispatchingSuspendLambda).invokeSuspend(
            Result.success(Unit)
        )
    }
    /**
     * Kinds 0, 2, 5, 7, 10, 13, 14, 15, 17, 20, 22, 23 and 27, plus the else branch, take p1 as
     * the new subject; the rest keep this instance's subject. Any kind above 27 gives a copy of
     * kind 28. For example, kind 29 runs invokeSuspend's else branch, the DeviceError one.
     */
    override fun create(p1: Any?, p2: Continuation<*>): Continuation<Unit> = when(kind) {
        0 -> DispatchingSuspendLambda(p1, captured, p2, 0)
        1 -> DispatchingSuspendLambda(subject, captured, p2, 1)
        2 -> DispatchingSuspendLambda(p1, captured, p2, 2)
        3 -> DispatchingSuspendLambda(subject, captured, p2, 3)
        4 -> DispatchingSuspendLambda(subject, captured, p2, 4)
        5 -> DispatchingSuspendLambda(p1, captured, p2, 5)
        6 -> DispatchingSuspendLambda(subject, captured, p2, 6)
        7 -> DispatchingSuspendLambda(p1, captured, p2, 7)
        8 -> DispatchingSuspendLambda(subject, captured, p2, 8)
        9 -> DispatchingSuspendLambda(subject, captured, p2, 9)
        10 -> DispatchingSuspendLambda(p1, captured, p2, 10)
        11 -> DispatchingSuspendLambda(subject, captured, p2, 11)
        12 -> DispatchingSuspendLambda(subject, captured, p2, 12)
        13 -> DispatchingSuspendLambda(p1, captured, p2, 13)
        14 -> DispatchingSuspendLambda(p1, captured, p2, 14)
        15 -> DispatchingSuspendLambda(p1, captured, p2, 15)
        16 -> DispatchingSuspendLambda(subject, captured, p2, 16)
        17 -> DispatchingSuspendLambda(p1, captured, p2, 17)
        18 -> DispatchingSuspendLambda(subject, captured, p2, 18)
        19 -> DispatchingSuspendLambda(subject, captured, p2, 19)
        20 -> DispatchingSuspendLambda(p1, captured, p2, 20)
        21 -> DispatchingSuspendLambda(subject, captured, p2, 21)
        22 -> DispatchingSuspendLambda(p1, captured, p2, 22)
        23 -> DispatchingSuspendLambda(p1, captured, p2, 23)
        24 -> DispatchingSuspendLambda(subject, captured, p2, 24)
        25 -> DispatchingSuspendLambda(subject, captured, p2, 25)
        26 -> DispatchingSuspendLambda(subject, captured, p2, 26)
        27 -> DispatchingSuspendLambda(p1, captured, p2, 27)
        else -> DispatchingSuspendLambda(p1, captured, p2, 28)
    } as Continuation<Unit>
    /**
     * The when cannot fall through: each branch returns. Casts of subject and captured throw
     * ClassCastException if a caller paired a kind with the wrong types.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        when(kind) {
            0 -> {
                val list = subject as List<VelteTecSubscription>
                // Rethrows the exception if a failed result is passed in; the Result.success(Unit)
                // from invoke passes through.
                result.getOrThrow()
                // The fetched subscriptions replace the component's cached ones.
                (captured as VelteTecSubscriptionsComponent).storeSubscriptions(list)
                return Unit
            }
            1 -> {
                result.getOrThrow()
                // ACTION_DIAL only opens the dialer with the number filled in. The support-call
                // event is tracked after startActivity, so if startActivity throws, nothing is
                // tracked.
                val intent = Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:\$004500000000"))
                (subject as Context).startActivity(intent)
                (captured as StationDetailsViewModel).repository.trackEvent(RennoFenAnalyticsTracker.Event.callSupport)
                return Unit
            }
            2 -> {
                val title = subject as String
                // The title is set before the status becomes Loaded, so an observer that reacts to
                // Loaded already sees the new title.
                result.getOrThrow()
                val viewModel = captured as TitleCardViewModel
                viewModel.title.set(title)
                viewModel.status.set(TitleCardStatus.Loaded)
                return Unit
            }
            3 -> {
                result.getOrThrow()
                // The deep link component's invalid-link error goes to its error handler.
                val errorHandler = (subject as DeepLinkHandlingComponent).errorHandler
                val error = captured as invalidParameters
                // Returns the handler's result rather than Unit.
                return (errorHandler as ErrorHandlerComponent).recoverFromError(error)
            }
            4 -> {
                result.getOrThrow()
                val context = subject as Context
                val helper = captured as MapsSdkInitializer
                val uuid = helper.attributionId
                // Both caught exceptions are only logged, and the initialization state is still
                // set to SUCCESS afterwards; any other exception escapes and leaves the state
                // unchanged.
                try {
                    MapsApiSettings.addInternalUsageAttributionId(context, uuid)
                }
                catch (e: GooglePlayServicesNotAvailableException) {
                    Log.e("g6", "Failed to add internal usage attribution id.", e)
                }
                catch (e: RemoteException) {
                    Log.e("g6", "Failed to add internal usage attribution id.", e)
                }
                // This is reached only when registering the attribution id succeeded or failed
                // with one of the two caught exceptions.
                helper._initializationState.value = InitializationState.SUCCESS
                return Unit
            }
            5 -> {
                val screen = captured as EventDrivenScreen
                val event = subject as ScreenEvent
                result.getOrThrow()
                // A finish event finishes the screen and an invalidate event redraws it. Any other
                // event type throws NoWhenBranchMatchedException, so a new ScreenEvent subtype
                // needs a case here.
                when {
                    event is FinishScreenEvent -> screen.finish()
                    // IgnoredScreenEvent is compared by equality as a single value, not by type.
                    event == IgnoredScreenEvent -> {}
                    event is InvalidateScreenEvent -> screen.invalidate()
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            6 -> {
                result.getOrThrow()
                // Starts watching the remote session identified by the captured session's
                // transactionId, in the subject repository.
                val id = (captured as EVChargingSession).transactionId
                (subject as DefaultChargingRepository).remoteSessions.watch(id)
                return Unit
            }
            7 -> {
                val page = subject as MessagesSettingsPage
                result.getOrThrow()
                // component1 gives the page's first property, the message permission; only the
                // allowed value counts as enabled.
                val messagePermission = page.component1()
                val viewModel = captured as MessagesSettingsViewModel
                val appNotificationsPermissionGranted = viewModel.pushPermissionComponent.isPermissionGranted()
                // The copy takes the Content load state, whether messages are allowed, and the
                // push permission read from the component just before the update.
                viewModel._uiState.update {
                    it.copy(MessagesSettingsLoadState.Content,
                        messagePermission is MessagePermission.allowed,
                        appNotificationsPermissionGranted)
                }
                return Unit
            }
            8 -> {
                result.getOrThrow()
                // Runs the captured callback only when the loading model has finished; an
                // unfinished model does nothing.
                if((subject as LoadingScreenModel).isFinished) {
                    (captured as Function0<*>).invoke()
                }
                return Unit
            }
            9 -> {
                result.getOrThrow()
                val state = captured as MutableState<IndicatorState>
                val model = subject as LoadingScreenModel
                // An error wins over loading: a state that reports both shows ErrorIndicator. When
                // neither holds, the state is written back with its current value.
                state.value = if (model.loadState.isError()) ErrorIndicator
                    else if (model.loadState.isLoading()) LoadingIndicator
                    else state.value
                return Unit
            }
            10 -> {
                val scope = subject as CoroutineScope
                result.getOrThrow()
                val coordinator = captured as StartupCoordinator
                // Launches two sibling coroutines in the subject scope, both given the
                // coordinator: a StartupTaskLambda of kind 6 and a ScopedTaskLambda of kind 20.
                scope.launch(block = StartupTaskLambda(coordinator, null, 6) as suspend CoroutineScope.() -> Unit)
                // Returns the second launch's Job instead of Unit.
                return scope.launch(block = ScopedTaskLambda(coordinator, null, 20) as suspend CoroutineScope.() -> Unit)
            }
            11 -> {
                result.getOrThrow()
                val actions = subject as MapActions
                // Fits the current map to the captured bounds with the actions' padding, passing a
                // new, unobserved Promise.
                actions.fitBounds.invoke(actions.currentMap.invoke(), captured as LatLngBounds, actions.boundsPadding, Promise())
                return Unit
            }
            12 -> {
                result.getOrThrow()
                val actions = subject as MapActions
                // The order is fixed: search is cleared and the keyboard closed before the
                // selection is reported, then the sheet closes and the camera moves to the chosen
                // location.
                actions.clearSearch.invoke()
                actions.closeKeyboard.invoke()
                val onLocationSelected = actions.onLocationSelected
                val location = captured as GeoLocation
                onLocationSelected.invoke(location)
                actions.closeSheet.invoke()
                // The camera target is built from the location's latitude and longitude, with a
                // new Promise and the value 18.0f.
                actions.moveCamera.invoke(actions.currentMap.invoke(),
                    LatLng(location.latitude, location.longitude),
                    Promise(),
                    18.0f)
                return Unit
            }
            13 -> {
                // Selects the subject station on the captured view model without animation,
                // passing null for both optional arguments and true for the flag in between.
                val station = subject as StationProtocol
                result.getOrThrow()
                (captured as StationsViewModel).selectStation(station,
                    null,
                    true,
                    null,
                    animated = false)
                return Unit
            }
            14 -> {
                val alnoVia = subject as List<*>?
                result.getOrThrow()
                val viewModel = captured as WashProgramsViewModel
                val programs = viewModel.programs
                val washProducts = viewModel.washProducts
                // A null list leaves both products and programs untouched, but the state update
                // below still runs with the existing programs.
                if (alnoVia != null) {
                    // Only the first element is read. If the list is empty or starts with null,
                    // the old products stay and the programs are rebuilt from them. With products
                    // A, B and C, A becomes mostPopular and B and C regular.
                    val data = alnoVia.firstOrNull() as WashProductData?
                    if (data != null) {
                        washProducts.clear()
                        washProducts.addAll(data.washProducts)
                    }
                    // The first program is shown as the most popular one.
                    val items = washProducts.mapIndexed { index, product ->
                        WashProgramItem(
                            if (index == 0) WashProgram.WashProgramType.mostPopular
                            else WashProgram.WashProgramType.regular,
                            product,
                            false,
                            product.isSelectable,
                        )
                    }
                    // Programs are replaced as a whole rather than merged, so their order always
                    // follows washProducts.
                    programs.clear()
                    programs.addAll(items)
                }
                // The first two copy arguments are set to false, and the state gets the rebuilt
                // program list.
                viewModel.state.update { it.copy(false, false, programs) }
                return Unit
            }
            15 -> {
                val viewModel = captured as BrareRixViewModel
                val state = viewModel.state
                val dataState = subject as DataState<*>
                result.getOrThrow()
                val logger = Logging.logger
                logger.debug("getBrareRixSheetInfo: $dataState")
                // Only a success result rebuilds the sheets. The loading branch changes just the
                // loading field, and the error branch only logs.
                if (dataState is DataSuccess<*>) {
                    val useCase = viewModel.sheetsUseCase
                    val initialSheetId = viewModel.initialSheetId
                    val sheetsInfo = dataState.data as BrareRixAppSheetsInfo
                    // Keep the stored sheet order, dropping sheets that are no longer available.
                    val sheets = ArrayList<BrareRixAppSheetInfo>()
                    // Example: stored shownSheets [x, y, z] with available sheet infos for z and x
                    // gives sheets [x, z]. Sheets that are available but not in the stored order
                    // are not added.
                    for (identifier in state.value.sheetsOrder.shownSheets) {
                        val info = sheetsInfo.appSheetInfoList.firstOrNull { it.sheetIdentification == identifier }
                        if (info != null) {
                            sheets.add(info)
                        }
                    }
                    val initialIndex: Int?
                    if (!viewModel.initialSheetSelected && initialSheetId != null) {
                        // Continuing the example, an initialSheetId of z gives index 1. An id that
                        // was dropped, such as y, gives -1 and so null, which keeps the current
                        // selected index.
                        val index = sheets.indexOfFirst { it.sheetIdentification == initialSheetId }
                        initialIndex = if (index >= 0) index else null
                        // Set even when the id was not found, so the initial sheet is applied at
                        // most once per view model and later emissions keep the user's choice.
                        viewModel.initialSheetSelected = true
                    } else {
                        initialIndex = null
                    }
                    // Each sheet starts with an empty title string, the
                    // visualization-and-element-table type, no data, an Initial status and an Idle
                    // loading state. Only the colour scheme, variant list and stored variant come
                    // from the data.
                    val sheetStates = sheets.map { info ->
                        val variant = useCase.repository.getVariant(info.sheetIdentification)
                        BrareRixSheet(info.sheetIdentification,
                            info.sheetColorScheme,
                            "",
                            BrareRixSheetType.visualizationAndElementTable,
                            null,
                            null,
                            emptyList(),
                            info.sheetVariantList,
                            variant,
                            DataStatus.Initial,
                            SheetLoadingState.Idle)
                    }
                    // Two updates are made. The second reads the state as left by the first,
                    // rewrites the shown order to the surviving sheet ids, keeps hiddenSheets, and
                    // sets lastUpdated to the data's dateAvailableFrom.
                    state.update { it.copy(sheets = sheetStates) }
                    state.update { current ->
                        val lastUpdated = sheetsInfo.dateAvailableFrom
                        val orderInfo = BrareRixAppSheetsOrderInfo(sheets.map { it.sheetIdentification },
                            current.sheetsOrder.hiddenSheets)
                        current.copy(selectedSheetIndex = initialIndex ?: current.selectedSheetIndex,
                            sheetsOrder = orderInfo,
                            lastUpdated = lastUpdated)
                    }
                    // The order is read back from the state after both updates and written both to
                    // storage and to the repository's sheetsOrder, so both hold the order the
                    // state now has.
                    val sheetsOrder = state.value.sheetsOrder
                    val repository = useCase.repository
                    repository.storage.writeOrderInfo(sheetsOrder)
                    repository.sheetsOrder.value = sheetsOrder
                    // Each sheet's load is started only after the state already holds the new
                    // sheet list.
                    for (info in sheets) {
                        viewModel.loadSheet(info.sheetIdentification)
                    }
                } else if (dataState is DataLoading) {
                    state.update { it.copy(loading = dataState.loading) }
                } else {
                    // Any DataState that is neither success, loading nor error throws
                    // NoWhenBranchMatchedException.
                    if (dataState !is DataError) {
                        throw NoWhenBranchMatchedException()
                    }
                    logger.debug("DataState.Error ${dataState.error.message}")
                }
                return Unit
            }
            16 -> {
                result.getOrThrow()
                // A null code does nothing; a non-null code starts a ScopedTaskLambda of kind 28
                // with the view model and the code.
                val code = subject as String?
                if (code != null) {
                    val viewModel = captured as PaymentViewModel
                    // The scope provider must be a CoroutineScopeHolder or this cast throws; the
                    // task runs on Dispatchers.Main in that holder's scope.
                    val scope = (viewModel.coroutineScopeProvider as CoroutineScopeHolder).scope
                    scope.launch(Dispatchers.Main,
                        block = ScopedTaskLambda(viewModel, code, null, 28) as suspend CoroutineScope.() -> Unit)
                }
                return Unit
            }
            17 -> {
                val agreements = subject as List<*>
                result.getOrThrow()
                // The payment screen's credit agreements (PaymentObserver's second collector):
                // the rows go to walletItems, the agreements themselves to cardItems (the credit
                // agreement link reads the first), isLoading shows the agreement tile (the
                // binding's flag for it) and secondToggle says one has more cards than are listed.
                val viewModel = captured as PaymentViewModel
                val items = viewModel.walletItems
                // Items are cleared before the empty check, so an empty list empties the screen.
                // The tile's flag is never reset to false here.
                items.clear()
                viewModel.cardItems.clear()
                // With no agreements, both lists stay empty and isLoading and secondToggle are
                // left as they were.
                if (agreements.isEmpty()) {
                    return Unit
                }
                viewModel.isLoading.set(true)
                for (agreement in agreements as List<AppCreditAgreement>) {
                    viewModel.cardItems.add(agreement)
                    items.add(CreditAgreementItem(agreement))
                    // Example: an agreement with 5 cards adds one agreement row and cards 0 to 2,
                    // and sets secondToggle; one with 2 cards adds the row and both cards. Rows
                    // stay grouped under their agreement, in the list's order.
                    val okCards = agreement.creditAgreement.okCards
                    // Agreements with many cards only list the first three.
                    if (okCards.size > 3) {
                        viewModel.secondToggle.set(true)
                        for (index in 0 until 3) {
                            items.add(CardItem(okCards[index], agreement.isValidated, true, false))
                        }
                        continue
                    }
                    for (card in okCards) {
                        items.add(CardItem(card, agreement.isValidated, true, false))
                    }
                }
                return Unit
            }
            18 -> {
                result.getOrThrow()
                val viewModel = subject as ProductConfirmViewModel
                val product = captured as RecommendedPaymentMethodProduct
                // A navigation model around PaymentMethodItem, set not to wrap its height,
                // configures the popover's container.
                val popupConfig = AnyNavigationViewModel(PaymentMethodItem)
                popupConfig.wrapHeight.set(false)
                // The popover reports the method to pay with; it answers the pending payment method
                // request, and without one the missing-method path takes over, as on the error path.
                val popover = PaymentMethodPopover(viewModel.selectedPaymentMethod, product) { paymentMethod ->
                    if (paymentMethod != null) {
                        viewModel.paymentMethodPromise?.returnValue(paymentMethod.id)
                    } else {
                        viewModel.handleMissingPaymentMethod()
                    }
                }
                // Needs a current activity that is a BaseActivity2: a null activity throws
                // NullPointerException and any other type throws ClassCastException before the
                // popover is built.
                val activity = AppContext.currentActivity.get()!! as BaseActivity2
                OKDaldaTraCreator(activity).createDaldaTra(popupConfig).showPopover(popover, true)
                return Unit
            }
            19 -> {
                result.getOrThrow()
                val viewModel = subject as StationHistoryViewModel
                // The history is reset before the new station is selected and fetched, so results
                // for the earlier station are cleared first.
                StationHistoryViewModel.resetHistory(viewModel)
                // The value and error callbacks are HistoryResultLambda instances of kinds 4 and
                // 5, both bound to this view model.
                viewModel.stationSelection.select(captured as StationProtocol)
                viewModel.historyService.retrieveHistory()
                    .onMainValue(HistoryResultLambda(viewModel, null, 4))
                    .onMainError(HistoryResultLambda(viewModel, null, 5))
                return Unit
            }
            20 -> {
                val transactions = subject as Set<Any?>
                result.getOrThrow()
                // Example: a previous set {a, b, c} and a current set {b, c, d} leave {a}, so a
                // reload runs. A set that only gains d leaves an empty difference and no reload.
                val viewModel = captured as VehicleAccountingViewModel
                // Transactions that disappeared since the last update have finished.
                val empty = (viewModel.transactions - transactions).isEmpty()
                Logging.logger.debug("[ProfileVehicleAccounting] Transactions changed. previous=" + viewModel.transactions
                    + " current=" + transactions + " finished=" + !empty)
                if (!empty) {
                    // The reload is called while viewModel.transactions still holds the previous
                    // set.
                    VehicleAccountingViewModel.reload(viewModel, false)
                }
                // The stored set is replaced on every call, whether or not a reload ran, so the
                // next comparison is against this one.
                viewModel.transactions = transactions
                return Unit
            }
            21 -> {
                // Writes a new snapshot from the subject source into the captured Compose state on
                // each call.
                result.getOrThrow()
                (captured as MutableState<Any?>).value = (subject as SnapshotSource).takeSnapshotState()
                return Unit
            }
            22 -> {
                val settings = subject as RemoteSettings
                // Only passwordValidationRegex is copied from the remote settings; all other login
                // state fields are kept.
                result.getOrThrow()
                (captured as UserInfoStep).loginState.update {
                    it.copy(passwordValidationRegex = settings.passwordValidationRegex)
                }
                return Unit
            }
            23 -> {
                val area = subject as ParkingAreaProtocol
                // Selects the subject area on the captured map view model, passing null, true and
                // null for the remaining arguments.
                result.getOrThrow()
                (captured as ParkingMapViewModel).selectArea(area,
                    null,
                    true,
                    null)
                return Unit
            }
            24 -> {
                result.getOrThrow()
                val viewModel = subject as ChargingMapViewModel
                val repository = viewModel.repository
                // The repository must be a DefaultChargingRepository. Values go to a
                // LocationsResultLambda of kind 1, and errors to an ErrorCallbackLambda built with
                // 2, 9 and null.
                val query = captured as LocationsQuery
                (repository as DefaultChargingRepository).loadLocations(query)
                    .onMainValue(LocationsResultLambda(viewModel, null, 1))
                    .onMainError(ErrorCallbackLambda(2, 9, null))
                return Unit
            }
            25 -> {
                result.getOrThrow()
                val state = subject as dd_2
                // The callback runs only for a LoadResult whose result is LocationsReady; any
                // other state is ignored.
                if (state is LoadResult && state.result is LocationsReady) {
                    (captured as Function0<*>).invoke()
                }
                return Unit
            }
            26 -> {
                result.getOrThrow()
                val context = subject as Context
                val model = captured as RennoFenProgressViewModel
                // Launches with the session id from the progress state and the model's station id
                // state, in the subject context.
                TeldeTraLauncher.launch(context,
                    model.progressState.sessionId,
                    model.stationIdState)
                return Unit
            }
            27 -> {
                val user = subject as LocalUser
                // Passes each emitted local user, taken from p1, to the captured repository.
                result.getOrThrow()
                (captured as LocalUserRepository).onLocalUserChanged(user)
                return Unit
            }
            else -> {
                val error = subject as DeviceError
                result.getOrThrow()
                val viewModel = captured as PasswordResetViewModel
                // Loading is cleared before the error is shown, so the screen stops loading even
                // if presenting fails; the presenter must be a DefaultErrorPresenter or the cast
                // throws.
                viewModel.state.update { it.copy(isLoading = false) }
                (viewModel.errorPresenter as DefaultErrorPresenter).present(error)
                return Unit
            }
        }
    }
}
