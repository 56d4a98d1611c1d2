/*
 * Turns each value from a Kotlin flow into one UI, state or navigation action, chosen by the
 * integer selector given at construction. The untyped owner is cast to whatever the chosen branch
 * needs: an activity, screen, dialog, view model, store, callback or state scope. Some branches
 * only write the value into a state holder. Others derive a page model first, for example charger
 * lock settings, a restart button state or electricity price statistics. The owner and selector
 * must be paired correctly, because a mismatched owner or value fails its cast with a
 * ClassCastException inside emit.
 */
package app.car

import android.app.Activity
import android.graphics.Bitmap

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.unit.Dp

import app.calsalio.AndroidAutoOnboardingBottomSheet
import app.calsalio.AndroidAutoOnboardingViewModel
import app.action.EventDispatcher
import app.bindings.AppContext
import app.sponsor.DispatchingCallback
import app.parking4.AppComponentRegistry
import cameraparking.CameraParkingNotificationCallbacks
import app.galvezo.ChargerCache
import app.events.ListenerDispatcher
import app.charger.edit.EditChargerImageViewModel
import app.charger.edit.RennoFenEditChargerPage
import app.evcharging.map.EVChargerMapScreen
import evcharging.home.ui.RennoFenChargerPage as ChargerPage
import evcharging.home.ui.ChargerSettingsViewModel

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import com.google.firebase.sessions.SharedSessionRepositoryImpl

import app.di2.AppComponent

import dk.brarono.common.ui.components.ButtonState
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Result2
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenChargerAccess
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.home.entities.VendorName
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice
import dk.brarono.evcharging.pricing.RennoFenElectricityPricing
import dk.brarono.evcharging.pricing.ElectricalAgreement
import dk.brarono.evcharging.pricing.hasVariableProduct
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.feature.common.station.search.FindStationSearchActivity
import dk.brarono.okbilistkit.R
import dk.brarono.okstationskit.entities.StationProtocol
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import dk.brarono.sharedapplication.pushNotification.cameraparking.CameraParkingNotificationCategory
import dk.brarono.sharedapplication.ui.activities.BaseActivity
import dk.brarono.trackingkit.tracking.AnalyticsTracker

import androidx.car.app.Screen

import app.charging.schedule.ChargingSessionViewModel
import app.charging.schedule.RennoFenScheduleDialog
import app.charging.schedule.RennoFenSchedulePage
import homecharging.PriceDetailsChanged
import homecharging.PriceDetailsShown

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

import app.common.ChargerLoaded
import app.common.ErrorState
import app.common.LoadingState2 as LoadingState
import app.common.ValueProvider

import evcharging.lock.ChargingAccessController
import evcharging.lock.RennoFenLockSettingsPage as LockSettingsPage
import evcharging.lock.LockSettingsViewModel

import app.logging2.Logger2 as Logger

import app.compose.lambdas2.MiniCardPage
import app.compose.lambdas2.StationViewModel

import app.fragments.RennoFenOnboardingPage as OnboardingPage
import app.fragments.LockSettingsStore
import app.fragments.OnboardingViewModel

import overview.OverviewViewModel

import cameraparking.CameraParkingData

import app.ralritec.WrongPinScreen

import app.station.RestartPage
import app.station.RestartPresenter
import app.station.StationDetailsViewModel

import telmenex.RennoFenSchedulingFeature

import selection.Selection

import app.wash.api.ServiceLocator

import dc.g0
import sessions.SessionDataStore

import shape.dk.okbil.car.AndroidAutoOnboardingStep
import shape.dk.okbil.pages.messages.MessageDisplayComponent

import app.snackbar.OkSnackbarVisuals
import app.snackbar.Snackbars

import ui.ChargingViewModel
import ui.Content as PriceContent
import ui.PriceDetailsPage as PriceDetailsState
import ui.PriceLoading
import ui.PriceError as PriceUnavailable

import app.evcharging.navigation.WashProductsLoader

/**
 * One collector class serves many unrelated collections. The selector, fixed for the collector's
 * lifetime, picks the branch in emit, and owner is the receiver that branch acts on. Selectors 0
 * to 28 have their own branches, and every other Int, negative ones included, reaches the else
 * branch.
 */
class EventCollector(
    val owner: Any?,
    val selector: Int,
) : FlowCollector<Any?> {
    /**
     * Runs on the collecting coroutine for each emitted value. Because it suspends, a branch that
     * suspends holds back the next emission until it returns.
     */
    override suspend fun emit(value: Any?) {
        when (selector) {
            // The emitted value is ignored, so any emission finishes the owning activity.
            0 -> {
                val activity = owner as Activity
                activity.finish()
            }
            // The dialog is dismissed only when both conditions hold: the view model's connector
            // has a transaction, and the emitted list is empty. A null connector makes the first
            // condition false, so the dialog stays open.
            1 -> {
                val list = value as List<*>
                val dialog = owner as RennoFenScheduleDialog
                val schedulePageState = dialog.viewModel.connector
                if (
                    schedulePageState?.transaction != null &&
                        list.isEmpty()
                ) {
                    // The state-loss variant allows the dismissal to go through even after the
                    // host has saved its instance state.
                    dialog.dismissAllowingStateLoss()
                }
            }
            2 -> {
                val page = value as RennoFenSchedulePage
                val viewModel = owner as ChargingSessionViewModel
                // The new page is stored first, so both checks below read the page just emitted.
                // Either a PriceDetailsShown or a PriceDetailsChanged animation requests the
                // tooltip.
                viewModel.uiState.value = page
                if (viewModel.uiState.value.priceDetails.animation is PriceDetailsShown) {
                    ChargingSessionViewModel.showTooltipOnce(viewModel)
                }
                if (viewModel.uiState.value.priceDetails.animation is PriceDetailsChanged) {
                    ChargingSessionViewModel.showTooltipOnce(viewModel)
                }
            }
            3 -> {
                val valueProvider = value as ValueProvider<*>?
                val loader = owner as WashProductsLoader
                // tryEmit does not suspend, and its Boolean result is not checked. A null provider
                // is passed through unchanged.
                loader.productsFlow.tryEmit(valueProvider)
            }
            4 -> {
                val selection = value as Selection?
                val isSelectionMissing = selection == null
                val viewModel = owner as OverviewViewModel
                val uiState = viewModel.uiState
                // Retries until the state was swapped without a concurrent change in between
                while (true) {
                    val current = uiState.value
                    // copy keeps every other field of the current state, so only the four
                    // selection flags change.
                    val updated = current.copy(
                        isSelectionMissing = isSelectionMissing,
                        showSelectionPrompt = isSelectionMissing,
                        hideSelectionDetails = isSelectionMissing,
                        showSelectionPlaceholder = isSelectionMissing
                    )
                    if (uiState.compareAndSet(current, updated)) {
                        break
                    }
                }
            }
            5 -> {
                // The lock field is assigned before saveSession is called, which saves with the
                // session id from sessionDetails and the GENERAL notification type.
                val session = value as g0
                val store = owner as SessionDataStore
                store.lock = session
                store.saveSession(
                    session.sessionDetails.sessionId,
                    SharedSessionRepositoryImpl.NotificationType.GENERAL
                )
            }
            6 -> {
                val protocol = value as StationProtocol
                // The demo mode component gets the protocol's location before the owner callback
                // runs, so the callback runs after setLocation has returned.
                val serviceLocator = ServiceLocator.getComponent()
                val appComponent = serviceLocator as AppComponent
                val demoComponent = appComponent.demoModeComponent()
                demoComponent.setLocation(protocol.location)
                val callback = owner as () -> Unit
                callback.invoke()
            }
            7 -> {
                val visuals = value as OkSnackbarVisuals
                val snackbarHostState = owner as SnackbarHostState
                // showSnackbar suspends until the snackbar is dismissed or its action is taken.
                // Until then the collector receives no further visuals, so snackbars are shown one
                // after another.
                snackbarHostState.showSnackbar(visuals)
            }
            8 -> {
                // A null value only reloads parking data. A non-null value either completes the
                // matching active flow or reloads and may show a snackbar.
                val data = value as CameraParkingData?
                val activity = owner as BaseActivity
                val callbacks = activity.cameraParkingNotificationCallbacks as CameraParkingNotificationCallbacks
                val flowCreator = callbacks.flowCreator
                if (data != null) {
                    // When the flow creator is active for this parking area, it handles the data
                    // itself, and no cache clearing or refresh happens on this path.
                    if (flowCreator.isActiveForParkingAreaId(data.parkingAreaId)) {
                        flowCreator.dismissAndShowCompletedParkingSession(data, activity)
                    } else {
                        val appComponent = AppComponentRegistry.instance
                        val appState = appComponent.appState
                        val queryCache = appState.getParkingSessionsCache()
                        // The in-memory session cache is cleared before refreshParkingSessions and
                        // refreshStatuses are called, and the null branch below repeats the same
                        // sequence.
                        queryCache.clearMemoryCache()
                        val state = appComponent.appState
                        state.getParkingSessions().refreshParkingSessions()
                        state.getParkingSessions().refreshStatuses()
                        // A snackbar is shown only when no flow is active at all. Otherwise the
                        // refresh above is the only effect.
                        if (!flowCreator.isActive()) {
                            // Falls back to a text for the category when the notification has no title
                            val notificationTitle = data.title ?: when (data.category) {
                                // A null category with no title gives an empty title, while the
                                // message is still shown.
                                null -> ""
                                CameraParkingNotificationCategory.PARKING_ENDED ->
                                    activity.getString(R.string.camera_parking_notification_parking_ended)
                                CameraParkingNotificationCategory.PARKING_STARTED ->
                                    activity.getString(R.string.camera_parking_notification_parking_started)
                                CameraParkingNotificationCategory.PARKING_ERROR ->
                                    activity.getString(R.string.camera_parking_notification_parking_error)
                            }
                            // The trailing lambda opens the parking session for this data through
                            // the activity's notification callbacks.
                            Snackbars.show(notificationTitle, data.message, R.drawable.icon_toast_parking) {
                                callbacks.openParkingSession(data, activity)
                            }
                        }
                    }
                } else {
                    val appComponent = AppComponentRegistry.instance
                    val appState = appComponent.appState
                    val queryCache = appState.getParkingSessionsCache()
                    queryCache.clearMemoryCache()
                    val state = appComponent.appState
                    state.getParkingSessions().refreshParkingSessions()
                    state.getParkingSessions().refreshStatuses()
                }
            }
            9 -> {
                val flags = value as List<*>
                val scheduling = owner as RennoFenSchedulingFeature
                // The feature counts as enabled only when the emitted flag list contains the home
                // charging scheduling flag. An empty list disables it.
                val isEnabled = flags.contains(FeatureFlag.homeChargingScheduling)
                scheduling.onEnabledChanged(isEnabled)
            }
            10 -> {
                val evSessionModel = owner as Screen
                // The value is ignored. Each emission asks the car app Screen to rebuild its
                // template.
                evSessionModel.invalidate()
            }
            11 -> {
                val state2 = value as MiniCardPage
                val viewModel = owner as StationViewModel
                // The page is published before the feature check, so observers get the new state
                // even when the caches are cleared afterwards.
                viewModel.stationState.value = state2
                // With the home charging feature off, both cache maps are cleared and
                // collectionJob is invoked if one is set; with it on, only the state is updated.
                if (!state2.featureEnabled) {
                    val cache = viewModel.repository.secondary
                    val chargerCache = cache as ChargerCache
                    chargerCache.entries.clear()
                    chargerCache.lookup.clear()
                    val job = viewModel.collectionJob
                    // collectionJob is nullable. When it is null, the caches are still cleared and
                    // nothing else happens.
                    job?.invoke()
                }
            }
            12 -> {
                val screen = owner as EVChargerMapScreen
                screen.updateLocationMarker()
                // The map is recentred on the user only while the user has not positioned it
                // (zooming sets gpsEnabled; the GPS button clears it and recentres).
                // invalidate runs after the markers and camera have changed.
                if (!screen.gpsEnabled) {
                    screen.moveCamera(true)
                }
                screen.invalidate()
            }
            13 -> {
                val lockSettings = value as LockSettingsPage
                val provider = owner as LockSettingsStore
                // A compare-and-set loop. mutableState is read again on every pass, and copy
                // replaces only lockSettingsPage, so a concurrent change to other fields is kept
                // rather than overwritten.
                while (true) {
                    val state1 = provider.mutableState
                    val state3 = state1.value
                    if (state1.compareAndSet(state3, state3.copy(lockSettingsPage = lockSettings))) {
                        break
                    }
                }
            }
            14 -> {
                val state = value as OnboardingPage
                val provider = owner as OnboardingViewModel
                // Plain assignment with no copy or comparison: the emitted page replaces the whole
                // onboarding state.
                provider.uiState = state
            }
            15 -> {
                val page = value as RennoFenEditChargerPage
                val tag = page.toString()
                // The page is logged before it is published to uiState.
                Logger.debug("[RennoFenChargerPage] $tag")
                val viewModel = owner as EditChargerImageViewModel
                viewModel.uiState.value = page
            }
            16 -> {
                val valueProvider = value as ValueProvider<*>?
                if (valueProvider is ChargerLoaded<*>) {
                    val charger = valueProvider.value as RennoFenCharger
                    val controller = owner as ChargingAccessController
                    val accessState = controller.accessState
                    // autoStart alone chooses the access mode: true gives alwaysUnlocked and false
                    // gives alwaysLocked.
                    val access = if (charger.autoStart) {
                        RennoFenChargerAccess.alwaysUnlocked
                    } else {
                        RennoFenChargerAccess.alwaysLocked
                    }
                    val firstConnector = charger.connectors.firstOrNull()
                    val connector = firstConnector as RennoFenConnector?
                    val status = connector?.status ?: EVChargingStatus.ConnectorStatus.unknown
                    val lockSettings = LockSettingsPage(access, status)
                    accessState.value = lockSettings
                }
            }
            17 -> {
                val lockSettings = value as LockSettingsPage
                val tag = lockSettings.toString()
                Logger.debug("[RennoFenChargerPage] $tag")
                val viewModel = owner as LockSettingsViewModel
                viewModel.uiState.value = lockSettings
            }
            18 -> {
                val evSessionModel = owner as Screen
                // Same as selector 10: the value is ignored and the screen is invalidated.
                evSessionModel.invalidate()
            }
            19 -> {
                val dp = value as Dp
                val scope = owner as ProduceStateScope<Dp>
                // Each emitted Dp becomes the value of the produceState scope, so the composable
                // reading that state recomposes with it.
                scope.value = dp
            }
            20 -> {
                val screen = owner as WrongPinScreen
                screen.finish()
            }
            21 -> {
                val result = value as Result2<*, *>
                val callback = owner as DispatchingCallback
                // Only the presence of a value counts. A result whose valueOrNull is null, whether
                // it failed or succeeded with null, passes false.
                callback.invoke(result.valueOrNull != null)
            }
            22 -> {
                val sheet = owner as AndroidAutoOnboardingBottomSheet
                // The value is ignored, so the first and every later emission dismiss the sheet.
                sheet.dismiss()
            }
            23 -> {
                val step = value as AndroidAutoOnboardingStep
                onStepChanged(step)
            }
            24 -> {
                val valueProvider = value as ValueProvider<*>?
                if (valueProvider is ChargerLoaded<*>) {
                    val charger = valueProvider.value as RennoFenCharger
                    val partner = charger.vendorName
                    // Restart is restricted only for the three listed vendors. Any other vendor
                    // name, null included, gives isSupported false.
                    val isSupported = listOf(
                        VendorName.Peblar,
                        VendorName.Other,
                        VendorName.Sargo
                    ).contains(partner)
                    val connectors = charger.connectors
                    // True when no connector reports a usable status
                    val isStatusUnavailable = connectors.all {
                        val status = it.status
                        status is EVChargingStatus.ConnectorStatus.unknown ||
                            status is EVChargingStatus.ConnectorStatus.unavailable
                    }
                    val controller = owner as RestartPresenter
                    val restartState = controller.accessFlow
                    while (true) {
                        val state = restartState.value
                        // The flow's value must already be a RestartPage, otherwise this cast
                        // throws.
                        val current = state as RestartPage
                        // While a restart is loading, the current page is kept as it is.
                        // compareAndSet with the same object still succeeds and ends the loop.
                        // Example: a Peblar charger with every connector unavailable gives
                        // disabled, restrictsRestart true, isOffline true, while a vendor outside
                        // the list always gives enabled.
                        val updated = if (current.buttonState != ButtonState.loading) {
                            if (isSupported && isStatusUnavailable) {
                                RestartPage(
                                    buttonState = ButtonState.disabled,
                                    restrictsRestart = isSupported,
                                    isOffline = isStatusUnavailable
                                )
                            } else {
                                RestartPage(
                                    buttonState = ButtonState.enabled,
                                    restrictsRestart = isSupported,
                                    isOffline = isStatusUnavailable
                                )
                            }
                        } else {
                            current
                        }
                        if (restartState.compareAndSet(state, updated)) {
                            break
                        }
                    }
                }
            }
            25 -> {
                val page = value as RestartPage
                val tag = page.toString()
                Logger.debug("[RennoFenChargerPage] $tag")
                val viewModel = owner as StationDetailsViewModel
                // The page is logged before it reaches stationState.
                viewModel.stationState.value = page
            }
            26 -> {
                val pair = value as Pair<*, *>?
                val dispatcher = owner as ListenerDispatcher
                // A null pair leaves the queued state untouched. A non-null pair must hold a
                // station and a charger in that order.
                if (pair != null) {
                    val station = pair.first as RennoFenStation
                    val charger = pair.second as RennoFenCharger
                    val obj2 = dispatcher.queued
                    // The dispatcher's queued field is cast to a writable flow, and the finished
                    // page is wrapped in ChargerLoaded before it is written to that flow.
                    val writableState = obj2 as MutableStateFlow<ValueProvider<*>>
                    val connectors = charger.connectors
                    // Same autoStart rule as selector 16: true gives alwaysUnlocked and false
                    // gives alwaysLocked.
                    val access = if (charger.autoStart) {
                        RennoFenChargerAccess.alwaysUnlocked
                    } else {
                        RennoFenChargerAccess.alwaysLocked
                    }
                    val firstConnector = connectors.firstOrNull()
                    val connector = firstConnector as RennoFenConnector?
                    val status = connector?.status ?: EVChargingStatus.ConnectorStatus.unknown
                    val picture = charger.picture
                    val bitmap = picture as Bitmap?
                    val name = charger.name ?: ""
                    val model = charger.model ?: ""
                    val address = charger.address ?: ""
                    // The page shows its message banner while the dispatcher's message display holds
                    // a home charging message.
                    val isEditable = (dispatcher.target as MessageDisplayComponent?)?.hasHomeChargingMessage() == true
                    // The transaction comes from the first connector that has one, while the
                    // connector comes from the first connector in the list. Example: with
                    // connectors A (no transaction) and B (transaction T), the page gets connector
                    // A and transaction T.
                    val activeTransaction = connectors.firstOrNull { it.transaction != null }
                    val transaction = activeTransaction?.transaction
                    val activeConnector = connectors.firstOrNull()
                    val connector2 = activeConnector as RennoFenConnector?
                    val partner = charger.vendorName
                    // chargerIdx is always null on this page.
                    val page = ChargerPage(
                        stationId = station.id,
                        id = charger.id,
                        chargerIdx = null,
                        chargingAccess = access,
                        status = status,
                        chargerName = name,
                        chargerModel = model,
                        chargerAddress = address,
                        image = bitmap,
                        hasMessage = isEditable,
                        transaction = transaction,
                        connector = connector2,
                        vendorName = partner
                    )
                    writableState.value = ChargerLoaded(page)
                }
            }
            27 -> {
                val valueProvider = value as ValueProvider<*>?
                val viewModel = owner as ChargerSettingsViewModel
                // toString on a null provider gives "null", so the log line is written for every
                // emission, null included.
                val tag = valueProvider.toString()
                Logger.debug("[RennoFenChargerPage] $tag")
                // Only a loaded page updates the view model. The four states are set one after
                // another, and missing name or address show as empty text.
                if (valueProvider is ChargerLoaded<*>) {
                    val page = valueProvider.value as ChargerPage
                    viewModel.titleState.value = page.chargerName ?: ""
                    viewModel.pageState.value = valueProvider
                    viewModel.messageState.value = page.chargerAddress ?: ""
                    viewModel.transactionState.value = page.transaction
                }
            }
            28 -> {
                val valueProvider = value as ValueProvider<*>?
                val viewModel = owner as ChargingViewModel
                val flow = viewModel.uiState
                // Loading and error replace only the status and keep the rest of PriceDetailsState. A
                // null value or any other provider changes nothing.
                if (valueProvider is ChargerLoaded<*>) {
                    val pricing = valueProvider.value as RennoFenElectricityPricing
                    // The current state must be a PriceDetailsState, otherwise this cast throws.
                    // Its other fields are carried over by copy when status is replaced.
                    val stateValue = flow.value as PriceDetailsState
                    val size = pricing.hourPrices.size
                    val highestPrice = pricing.displayPriceWithoutCurrency(
                        pricing.maxPriceInOre
                    )
                    val lowestPrice = pricing.displayPriceWithoutCurrency(
                        pricing.minPriceInOre
                    )
                    // The first hour whose price equals the maximum supplies the time, so with
                    // tied maxima the earliest-listed hour wins. When no hour matches, the
                    // fallback below is used instead of the localized date and hour.
                    val highestTime = pricing.hourPrices.firstOrNull {
                        it.priceInOre == pricing.maxPriceInOre
                    }?.time
                    val highestTimeString = if (highestTime != null) {
                        // The date and the hour are combined through the price_date_format string
                        // resource of the application context.
                        val context = AppContext.context()
                        val date = nd_2.n(highestTime, context, 2)
                        val hour = nd_2.s(highestTime, "HH")
                        context.getString(dk.ok.android.obrono.R.string.price_date_format, date, hour)
                    } else {
                        nd_2.s(java.util.Date(), "HH")
                    }
                    // Mirrors the highest-price lookup: the first hour at the minimum price is
                    // used, with the same fallback when none matches.
                    val lowestTime = pricing.hourPrices.firstOrNull {
                        it.priceInOre == pricing.minPriceInOre
                    }?.time
                    val lowestTimeString = if (lowestTime != null) {
                        val context = AppContext.context()
                        val date = nd_2.n(lowestTime, context, 2)
                        val hour = nd_2.s(lowestTime, "HH")
                        context.getString(dk.ok.android.obrono.R.string.price_date_format, date, hour)
                    } else {
                        nd_2.s(java.util.Date(), "HH")
                    }
                    val prices = pricing.hourPrices.map { it.priceInOre }
                    // With no hourly prices, average returns NaN, and that NaN is what
                    // displayPriceWithoutCurrency receives.
                    val averagePriceInOre = prices.average()
                    val averagePrice = pricing.displayPriceWithoutCurrency(averagePriceInOre)
                    // With no pricing details, the product counts as not variable, and the
                    // agreement and both subscription flags below also take their negative
                    // defaults.
                    val isVariable = pricing.details?.let {
                        it.hasVariableProduct()
                    } ?: false
                    // A subscription applies when the first hour carries both tariff and electricity tax
                    val agreement = if (pricing.details != null) {
                        // With details present but no hours, there is no subscription. A first
                        // hour without details counts as a subscription, because both null checks
                        // pass. Example: a tariff of 0 with tax above 0 gives None.
                        val hasSubscription = if (pricing.hourPrices.isNotEmpty()) {
                            val firstHour = pricing.hourPrices.first().details
                            (firstHour == null || firstHour.tariffIncludingVat != 0) &&
                                (firstHour == null || firstHour.electricityTaxIncludingVat != 0)
                        } else {
                            false
                        }
                        if (hasSubscription) {
                            ElectricalAgreement.OKSubscription
                        } else {
                            ElectricalAgreement.None
                        }
                    } else {
                        ElectricalAgreement.None
                    }
                    val isElectricalHeating = pricing.details?.electricalHeating ?: false
                    val isSolarCells = pricing.details?.solarCells ?: false
                    // The first hour is taken as the current price. With no hours, a default
                    // RennoFenElectricityHourPrice is used.
                    val currentPrice = pricing.hourPrices.firstOrNull() as RennoFenElectricityHourPrice?
                    val effectivePrice = currentPrice ?: RennoFenElectricityHourPrice()
                    val content = PriceContent(
                        pricing = pricing,
                        selectedPrice = effectivePrice,
                        hourPricesShowed = size,
                        maxPrice = highestPrice,
                        minPrice = lowestPrice,
                        maxPriceDate = highestTimeString,
                        minPriceDate = lowestTimeString,
                        averagePrice = averagePrice,
                        isSubscriptionHasElectricalHeating = isElectricalHeating,
                        isSubscriptionHasSolarCells = isSolarCells,
                        isUserHasVariableProduct = isVariable,
                        electricalAgreement = agreement
                    )
                    // The status is replaced with the computed content, while the selection fields
                    // and other fields of the previous PriceDetailsState are kept.
                    flow.value = stateValue.copy(status = content)
                } else if (valueProvider is ErrorState) {
                    flow.value = (flow.value as PriceDetailsState).copy(status = PriceUnavailable)
                } else if (valueProvider is LoadingState) {
                    flow.value = (flow.value as PriceDetailsState).copy(status = PriceLoading)
                }
            }
            else -> {
                // Any selector outside 0 to 28 reaches this branch. It loads the emitted station
                // into the search activity with user-initiated dialog priority.
                val protocol = value as StationProtocol
                val activity = owner as FindStationSearchActivity
                activity.loadStationInformation(protocol, DialogPriority.userInitiated)
            }
        }
    }

    /**
     * Called from selector 23 with the same owner, so that owner must be an
     * AndroidAutoOnboardingViewModel. Only the payment and PIN steps produce an analytics screen,
     * and every other step only passes through the PIN check.
     */
    suspend fun onStepChanged(step: AndroidAutoOnboardingStep) {
        val viewModel = owner as AndroidAutoOnboardingViewModel
        if (step == AndroidAutoOnboardingStep.PinCode) {
            // The stored PIN is loaded before the screen event is sent, so for the PIN step the
            // two happen in that order on each call.
            viewModel.loadStoredPin()
        }
        val screen = when (step) {
            AndroidAutoOnboardingStep.PaymentSelection -> {
                AnalyticsTracker.Screen.AndroidAutoOnboardingPaymentSelection
            }
            AndroidAutoOnboardingStep.PinCode -> {
                AnalyticsTracker.Screen.AndroidAutoOnboardingEnterPinCode
            }
            else -> null
        }
        // A step without a tracked screen sends no analytics event.
        if (screen != null) {
            EventDispatcher.showScreen(screen)
        }
    }
}
