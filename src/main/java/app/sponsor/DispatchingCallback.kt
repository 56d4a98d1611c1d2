/*
 * Routes one-argument calls to many unrelated screens and components through a single function
 * object: the integer chosen at construction picks a branch, the stored target is cast to the type
 * that branch needs, and the argument is cast to the value it expects. The callback keeps no state
 * of its own, so the target owns any state a branch changes. Some branches update observable
 * view-model fields directly, some start coroutines or delayed main-thread work, and some forward
 * to a method or function elsewhere and return its result. Three branches call private library
 * lambdas by reflection.
 */
package app.sponsor

import app.addvehicle.SwitchAction as DispatchingAction
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.camera.camera2.internal.r0_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.lifecycle.viewModelScope
import app.calsalio.AndroidAutoOnboardingBottomSheet
import app.calsalio.AndroidAutoOnboardingViewModel as RalriTecViewModel
import app.calsalio.PaymentModeWithPin
import app.calsalio.PaymentModeWithoutPin
import app.calsalio.SuspendDispatchLambda
import app.charger.edit.EditChargerDialog
import com.google.android.gms.internal.mlkit_vision_barcode.sd
import com.google.firebase.messaging.q
import com.google.android.gms.maps.model.Marker
import app.composables.SwitchingSuspendLambda
import app.di2.ComponentHolderV2
import dialogs.DaldaTraController
import app.dispatch8.TaskRunnable
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.remote.entities.EVChargingStation
import dk.brarono.feature.common.point_of_interest_card.components.PointOfInterestCardModeComponent.Mode
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.payment.PaymentMethodsWithStoredPinEnabledComponentInterface
import dk.brarono.okbilistkit.components.models.payment.car.CarAppPaymentMethodsValidatorComponent
import dk.brarono.okbilistkit.components.models.payment.car.RalriTecMethodPermissionComponent
import dk.brarono.okbilistkit.components.models.payment.car.CarPreferredPaymentMethodComponent
import dk.brarono.okbilistkit.components.models.user.validation.BiometricAuthenticationComponentInterface
import dk.brarono.okbilistkit.entities.find.MapFilter
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okstationskit.entities.StationFacility
import dk.brarono.jalverex.entities.JalveRexProduct
import app.dravorix.VelteTecStartupJob
import app.dravorix.VelteTecSubscriptionsComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.map.ChargingLocationItem
import app.map.PoiDetailImageStyling
import app.map.PointOfInterestCardPage
import app.map.StationPointOfInterest
import app.navigation.routing.TabPageItem
import okhttp3.internal.cache.DiskLruCache
import okio.ForwardingFileSystem
import okio.Path
import app.payment2.DaldaTraDialog
import app.valrinix.FacilityViewModel
import app.valrinix.PointOfInterestCardHeaderConfig
import app.valrinix.PointOfInterestCardViewModel
import app.receipts.viewmodel.ReceiptFilterViewModel
import receipt.filter.ReceiptFilter
import app.receipts2.ReceiptDetailViewModel
import app.receipts2.ReceiptDetailsViewModel
import app.receipts2.ReceiptListState
import app.receipts2.ReceiptListViewModel
import evcharging.sessions.SessionWatchComponent
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.bottom_navigation.drawNavigationBackground
import shape.dk.okbil.pages.find.MapViewModel
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugLocationsViewModel
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugSessionStatusViewModel
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugSessionsViewModel
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugStationsViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingStationViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.RoamingChargingStationViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.createEVErrorView
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.createRoamingErrorView
import shape.dk.okbil.pages.find.ev_charging.status.AppEVTeldeTraStatusComponent
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesButtonViewModel
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesComponent
import shape.dk.okbil.pages.find.parking.debug_tool.ParkingDebugToolBottomSheetFragment
import app.subscription.SelectionCallback
import torsaria.flowcomponents.PinStorageComponentInterface
import torsaria.flowcomponents.StoredPinProviderComponentInterface
import app.jalverex.JalveRexViewModel
import java.io.IOException

/**
 * Single callback shared by several call sites; [id] selects the behaviour and
 * [target] is the object that behaviour acts on.
 */
class DispatchingCallback(val target: Any?, val id: Int) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        // Each id expects one target type and one argument type, and a mismatch throws
        // ClassCastException. Most branches return Unit. Id 13 returns a new RalriTecViewModel,
        // id 14 returns a marker node or null, and ids 9, 10 and 17 onward return whatever the
        // delegated call returns. Every id not listed falls into the final branch.
        return when (this.id) {
            0 -> {
                // Null link: the listener is skipped, but the popover is still hidden.
                val shareSponsorClubListViewModel = this.target as ShareSponsorClubListViewModel
                val sponsorLogoUrl = p as Uri?
                if (sponsorLogoUrl != null) {
                    shareSponsorClubListViewModel.listener.invoke(sponsorLogoUrl)
                }
                val observableBoolean = shareSponsorClubListViewModel.popoverVisibility
                if (observableBoolean != null) {
                    // Hiding the popover is not tied to the listener call, so dismissing without a
                    // choice also closes it.
                    observableBoolean.set(false)
                }
                Unit
            }
            1 -> {
                // The target is the shared club's list item (its card binding asks for the club's
                // link with this callback); the link goes on to the item's listener.
                val sponsorClubItem = this.target as SponsorClubItem2
                sponsorClubItem.listener.invoke(p as Uri?)
                Unit
            }
            2 -> {
                val dialogSelectionHolder = this.target as q
                val vehicle = p as Vehicle
                // The !! makes a missing d fail with NullPointerException before the selection is
                // passed on.
                val daldaTraController: DaldaTraController? = dialogSelectionHolder.d as DaldaTraDialog?
                daldaTraController!!.scheduleRefresh()
                (dialogSelectionHolder.b as SelectionCallback).invoke(vehicle)
                Unit
            }
            3 -> {
                val editChargerDialog = this.target as EditChargerDialog
                // Both URIs come from the same charger id; the second argument picks the plain
                // (false) or rotated (true) variant.
                editChargerDialog.originalImageUri = editChargerDialog.createImageUri(editChargerDialog.viewModel.chargerIdHolder, false)
                editChargerDialog.rotatedImageUri = editChargerDialog.createImageUri(editChargerDialog.viewModel.chargerIdHolder, true)
                // Both URIs are stored on the dialog before the camera permission request starts.
                editChargerDialog.permissionLauncher.launch("android.permission.CAMERA")
                Unit
            }
            4 -> {
                val pointOfInterestCardViewModel = this.target as PointOfInterestCardViewModel
                val pointOfInterestCardPage = p as PointOfInterestCardPage?
                val items = pointOfInterestCardViewModel.items
                // A null page clears the card; that path is the else branch at the end of this
                // case.
                if (pointOfInterestCardPage != null) {
                    val pageMode = pointOfInterestCardPage.mode
                    val pointOfInterest = pointOfInterestCardPage.pointOfInterest
                    val pointOfInterestId = pointOfInterest.id
                    // Switching to another point of interest cancels the old fetch and clears its
                    // tracking. Example: the card showed id A and page B arrives, so the job is
                    // cancelled and currentLocationId becomes null, which differs from B, so the
                    // roaming check below starts a new fetch for B.
                    if (pointOfInterestCardViewModel.poiState?.pointOfInterest?.id != pointOfInterestId) {
                        pointOfInterestCardViewModel.dispatcher?.cancel(null)
                        pointOfInterestCardViewModel.dispatcher = null
                        pointOfInterestCardViewModel.currentLocationId = null
                        pointOfInterestCardViewModel.pendingLogoTag = null
                    }
                    val isChargingLocation = pointOfInterest is ChargingLocationItem
                    val roamingItem = if (isChargingLocation) pointOfInterest as ChargingLocationItem else null
                    if (roamingItem != null) {
                        val roamingLocation = roamingItem.chargingLocation
                        // Only unrestricted roaming locations trigger a fetch, and only once per
                        // location id. A second page for the same id leaves the running job alone;
                        // a new id cancels it first, so dispatcher holds at most one job.
                        if (!roamingLocation.isRestricted && roamingLocation.isRoaming &&
                            pointOfInterestCardViewModel.currentLocationId != pointOfInterestId
                        ) {
                            pointOfInterestCardViewModel.dispatcher?.cancel(null)
                            pointOfInterestCardViewModel.currentLocationId = pointOfInterestId
                            pointOfInterestCardViewModel.dispatcher = pointOfInterestCardViewModel.coroutineScope.launch(
                                block = SwitchingSuspendLambda(13, pointOfInterestCardViewModel, roamingLocation, pointOfInterestId, null) as suspend CoroutineScope.() -> Unit
                            )
                        }
                    }
                    val chargingLocationItem = if (isChargingLocation) pointOfInterest as ChargingLocationItem else null
                    val chargingLocation = chargingLocationItem?.chargingLocation
                    val isRestricted = chargingLocation?.isRestricted ?: false
                    val isRoaming = chargingLocation?.isRoaming ?: false
                    // Three header cases: restricted shows organization details, roaming shows the
                    // default header plus a logo already fetched for this id, and anything else
                    // gets the plain default header. Restricted is checked first, so a location
                    // that is both restricted and roaming takes the restricted header.
                    val pointOfInterestCardHeaderConfig = if (isRestricted) {
                        val restrictedLocation = chargingLocation!!
                        val logoLink = restrictedLocation.organizationLogoLink
                        val image: Bitmap? = if (logoLink != null) {
                            // A blank link counts as no link, so no image is requested for it.
                            val nonBlankLink = if (!logoLink.isBlank()) logoLink else null
                            if (nonBlankLink != null) {
                                pointOfInterestCardViewModel.imageProvider.getImage(nonBlankLink)
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        // Example: logo link present and image found, so the third flag is false
                        // and the fourth true; no link gives true and false and shows the trimmed
                        // organization name instead of a logo.
                        PointOfInterestCardHeaderConfig(
                            false, true, image == null, image != null,
                            restrictedLocation.organizationName.trim(), image, false,
                            if (logoLink != null && !logoLink.isBlank()) logoLink else null
                        )
                    } else if (isRoaming) {
                        val locationId = pointOfInterest.id
                        // Fetched values are reused only when pendingLogoTag equals this
                        // location's id; for any other id both logo values are null and the flag
                        // passed with them is false.
                        val headerLogo = if (pointOfInterestCardViewModel.pendingLogoTag == locationId) {
                            pointOfInterestCardViewModel.restrictedOrganizationNameState.get()
                        } else {
                            null
                        }
                        val headerLogoUrl = if (pointOfInterestCardViewModel.pendingLogoTag == locationId) {
                            pointOfInterestCardViewModel.headerLogoUrlState.get()
                        } else {
                            null
                        }
                        PointOfInterestCardHeaderConfig(true, false, false, false, null, headerLogo, headerLogo != null, headerLogoUrl)
                    } else {
                        PointOfInterestCardHeaderConfig(true, false, false, false, null, null, false, null)
                    }
                    pointOfInterestCardViewModel.isCardVisible.set(pointOfInterestCardHeaderConfig.showDefaultHeader)
                    pointOfInterestCardViewModel.showRestrictedLocationHeaderState.set(pointOfInterestCardHeaderConfig.showRestrictedLocationHeader)
                    pointOfInterestCardViewModel.showRestrictedOrganizationLogoState.set(pointOfInterestCardHeaderConfig.showRestrictedOrganizationName)
                    pointOfInterestCardViewModel.showRestrictedOrganizationNameState.set(pointOfInterestCardHeaderConfig.showRestrictedOrganizationLogo)
                    pointOfInterestCardViewModel.headerLogoState.set(pointOfInterestCardHeaderConfig.restrictedOrganizationName)
                    pointOfInterestCardViewModel.restrictedOrganizationNameState.set(pointOfInterestCardHeaderConfig.headerLogo)
                    pointOfInterestCardViewModel.showOperatorLogoState.set(pointOfInterestCardHeaderConfig.showOperatorLogo)
                    pointOfInterestCardViewModel.headerLogoUrlState.set(pointOfInterestCardHeaderConfig.headerLogoUrlTag)
                    val isStation = pointOfInterest is StationPointOfInterest
                    // Only station and charging-location points are handled; any other type
                    // throws.
                    val name = when (pointOfInterest) {
                        is StationPointOfInterest -> pointOfInterest.station.name
                        is ChargingLocationItem -> pointOfInterest.chargingLocation.name
                        else -> throw NoWhenBranchMatchedException()
                    }
                    pointOfInterestCardViewModel.headerTextState.set(name)
                    val address1 = when (pointOfInterest) {
                        is StationPointOfInterest -> pointOfInterest.station.address1
                        is ChargingLocationItem -> {
                            val address = pointOfInterest.chargingLocation.address
                            if (address != null) {
                                val road = address.road
                                val number = address.number
                                // A null road or number becomes an empty string, and a null
                                // address or a null result gives an empty title.
                                r0_2.k(road ?: "", " ", number ?: "") ?: ""
                            } else {
                                ""
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    pointOfInterestCardViewModel.titleState.set(address1)
                    pointOfInterestCardViewModel.subtitleState.set(pointOfInterestCardPage.eta)
                    pointOfInterestCardViewModel.footerTextState.set(pointOfInterestCardPage.distance)
                    pointOfInterestCardViewModel.showHeaderLogo.set(pointOfInterestCardPage.showRestriction)
                    pointOfInterestCardViewModel.mode.set(pageMode)
                    pointOfInterestCardViewModel.showCardState.set(true)
                    // Stations: every facility except highway becomes its map-filter icon with a
                    // transparent colour. Charging locations: connector types from all spots, null
                    // lists skipped, each mapped to its template image in black; distinct removes
                    // repeats, so two spots with the same connector give one icon.
                    val iconPairs: List<Pair<Int?, Int>> = when (pointOfInterest) {
                        is StationPointOfInterest -> pointOfInterest.station.facilities
                            .filter { it != StationFacility.highway }
                            .map { Pair(MapFilter.fromStationFacility(it).facilityIconRes, R.color.transparent) }
                        is ChargingLocationItem -> pointOfInterest.chargingLocation.spots
                            .flatMap { it.connectorTypes ?: emptyList() }
                            .map { Pair(it.getTemplateImage(), R.color.black) }
                            .distinct()
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Station icons get a transparent background and no padding; charging icons
                    // get a white background and padding.
                    val facilities = iconPairs.map { pair ->
                        FacilityViewModel(
                            (pair.first as Number).toInt(),
                            PoiDetailImageStyling(
                                if (!isStation) R.color.white else R.color.transparent,
                                (pair.second as Number).toInt(),
                                if (isStation) R.dimen.facility_image_without_padding else R.dimen.facility_image_padding
                            )
                        )
                    }
                    // The constraint set id follows the mode: expanded for normal, collapsed for
                    // navigation.
                    when (pageMode) {
                        Mode.normal -> pointOfInterestCardViewModel.headerLogoUrlTagState.set(ObroNoR.id.poi_constraints_expanded)
                        Mode.navigation -> pointOfInterestCardViewModel.headerLogoUrlTagState.set(ObroNoR.id.poi_constraints_collapsed)
                    }
                    // Compared by equality, so an unchanged facility list skips the call.
                    if (items != facilities) {
                        sd.b(items, facilities)
                    }
                    // Stored last: the id comparison at the top of this case reads this page on
                    // the next call.
                    pointOfInterestCardViewModel.poiState = pointOfInterestCardPage
                } else {
                    // The fetch job, location tracking and fetched logo values are cleared before
                    // the card is hidden, so a later page for any location starts a new fetch.
                    pointOfInterestCardViewModel.dispatcher?.cancel(null)
                    pointOfInterestCardViewModel.dispatcher = null
                    pointOfInterestCardViewModel.currentLocationId = null
                    pointOfInterestCardViewModel.pendingLogoTag = null
                    pointOfInterestCardViewModel.restrictedOrganizationNameState.set(null)
                    pointOfInterestCardViewModel.headerLogoUrlState.set(null)
                    pointOfInterestCardViewModel.showOperatorLogoState.set(false)
                    pointOfInterestCardViewModel.showCardState.set(false)
                }
                Unit
            }
            // 5, 9 and 10 are library lambdas over the cast target, as the libraries write them:
            // Coil's and OkHttp's disk caches mark their journal as failed when writing it throws,
            // and Okio's forwarding file system passes each listed path through onPathResult. All
            // three are private to their classes (Coil's cache is internal), so each is reached
            // through its class.
            5 -> {
                val cacheClass = Class.forName("coil3.disk.DiskLruCache")
                val journalErrorLambda = cacheClass.getDeclaredMethod("newJournalWriter\$lambda\$0", cacheClass, IOException::class.java)
                journalErrorLambda.isAccessible = true
                // The lambda is static, so the receiver is null and the cache is its first
                // argument; exceptions it throws arrive wrapped in InvocationTargetException.
                journalErrorLambda.invoke(null, cacheClass.cast(this.target), p as IOException)
            }
            6 -> {
                val receiptDetailViewModel = this.target as ReceiptDetailViewModel
                // A null argument fails the cast and throws.
                receiptDetailViewModel.showShareSection.set(p as Boolean)
                Unit
            }
            7 -> {
                val receiptListViewModel = this.target as ReceiptListViewModel
                val receipts = p as List<*>
                val updateAction = DispatchingAction(1, receiptListViewModel, receipts)
                // The loading state is set at once; the list update runs 300 ms later on the main
                // thread. Each call posts its own runnable and none is removed, so two quick calls
                // apply both updates in order.
                receiptListViewModel.listState.set(ReceiptListState.loadingState)
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(7, updateAction, receiptListViewModel), 300L)
                Unit
            }
            8 -> {
                val receiptDetailsViewModel = this.target as ReceiptDetailsViewModel
                // A null argument fails the cast and throws.
                receiptDetailsViewModel.showShareSection.set(p as Boolean)
                Unit
            }
            9 -> {
                val journalErrorLambda = DiskLruCache::class.java.getDeclaredMethod("newJournalWriter\$lambda\$0", DiskLruCache::class.java, IOException::class.java)
                journalErrorLambda.isAccessible = true
                // The target must be OkHttp's cache, not Coil's as in case 5.
                journalErrorLambda.invoke(null, this.target as DiskLruCache, p as IOException)
            }
            10 -> {
                val pathResultLambda = ForwardingFileSystem::class.java.getDeclaredMethod("listRecursively\$lambda\$0", ForwardingFileSystem::class.java, Path::class.java)
                pathResultLambda.isAccessible = true
                pathResultLambda.invoke(null, this.target as ForwardingFileSystem, p as Path)
            }
            11 -> {
                val receiptFilterViewModel = this.target as ReceiptFilterViewModel
                val clickedFilter = p as ReceiptFilter
                val receiptFilterType = clickedFilter.receiptFilterType
                val filterItems = receiptFilterViewModel.filterItems
                // Toggles every active filter of the clicked type; inactive filters and other
                // types are left alone. Example: two filters of the clicked type, one active and
                // unchecked, one inactive: the first becomes checked, the second is unchanged.
                val updatedFilters = filterItems.value.map { receiptFilter ->
                    if (receiptFilter.receiptFilterType == receiptFilterType && receiptFilter.isActive) {
                        receiptFilter.copy(isChecked = !receiptFilter.isChecked)
                    } else {
                        receiptFilter
                    }
                }
                // The count and the any-selected flag are updated only after the new list is in
                // place.
                filterItems.value = updatedFilters
                receiptFilterViewModel.updateSelectedCount()
                receiptFilterViewModel.updateAnySelected()
                Unit
            }
            12 -> {
                val velteTecSubscriptionsComponent = this.target as VelteTecSubscriptionsComponent
                // Every call launches a new job in the component's scope; earlier jobs are not
                // cancelled here.
                velteTecSubscriptionsComponent.coroutineScope.launch(
                    block = VelteTecStartupJob(velteTecSubscriptionsComponent, null, 0)
                )
                Unit
            }
            13 -> {
                val androidAutoOnboardingBottomSheet = this.target as AndroidAutoOnboardingBottomSheet
                val factory = p as ComponentHolderV2
                val paymentMethodId = androidAutoOnboardingBottomSheet.arguments?.getString("paymentMethodId")
                val pinCodeOnlyMode = androidAutoOnboardingBottomSheet.arguments?.getBoolean("pinCodeOnlyMode", false) ?: false
                // Example: id "x" with pinCodeOnlyMode true gives the PIN mode; a missing id, a
                // false flag or missing arguments all give the mode without PIN.
                val paymentMode = if (paymentMethodId != null && pinCodeOnlyMode) PaymentModeWithPin else PaymentModeWithoutPin
                // All dependencies come from the component's providers; each must cast to its
                // interface or the call throws.
                val appComponent = factory.component.componentImpl
                RalriTecViewModel(
                    paymentMode,
                    paymentMethodId,
                    appComponent.ralriTecMethodPermissionComponentProvider.get() as RalriTecMethodPermissionComponent,
                    appComponent.carPreferredPaymentMethodComponentProvider.get() as CarPreferredPaymentMethodComponent,
                    appComponent.carAppPaymentMethodsValidatorComponentProvider.get() as CarAppPaymentMethodsValidatorComponent,
                    appComponent.paymentMethodsWithStoredPinEnabledComponentProvider.get() as PaymentMethodsWithStoredPinEnabledComponentInterface,
                    appComponent.biometricAuthenticationComponentProvider.get() as BiometricAuthenticationComponentInterface,
                    appComponent.pinStorageComponentProvider.get() as PinStorageComponentInterface,
                    appComponent.storedPinProviderComponentProvider.get() as StoredPinProviderComponentInterface
                )
            }
            // Maps Compose's own lambda: the map applier's marker node for a clicked marker.
            // Returns the first marker node whose marker equals the given one, or null if none
            // matches. The applier is internal to Maps Compose, so it is reached through its class.
            14 -> {
                val applierClass = Class.forName("com.google.maps.android.compose.MapApplier")
                val markerNodeLambda = applierClass.getDeclaredMethod("attachClickListeners\$lambda\$8", applierClass, Marker::class.java)
                markerNodeLambda.isAccessible = true
                markerNodeLambda.invoke(null, applierClass.cast(this.target), p as Marker)
            }
            15 -> {
                val sessionWatchComponent = this.target as SessionWatchComponent
                val function = p as () -> Unit
                // The function is not run here; the component's async decides when it runs.
                sessionWatchComponent.async(function)
                Unit
            }
            16 -> {
                val jalveRexViewModel = this.target as JalveRexViewModel
                val product = p as JalveRexProduct
                // The job runs in viewModelScope, so it is cancelled when the view model is
                // cleared.
                jalveRexViewModel.viewModelScope.launch(
                    block = SuspendDispatchLambda(jalveRexViewModel, product, null, 8)
                )
                Unit
            }
            // Returns whatever the activity's tab handler returns.
            17 -> MainActivity.onCreateTabBarPressed(this.target as MainActivity, p as TabPageItem)
            // Any touch on the main screen dismisses the nearby-services tooltip if it shows; the
            // event is not consumed.
            18 -> {
                // Only a type check: a null event is allowed and the event is not read.
                p as MotionEvent?
                (this.target as NearbyServicesButtonViewModel).dismissTooltipIfShowing()
                false
            }
            // The target is the colour, the argument the draw scope; the function's result is
            // returned.
            19 -> drawNavigationBackground(this.target as Color, p as ContentDrawScope)
            // A stream update of the map's mode calculator, run through its async queue.
            20 -> (this.target as MapViewModel.MapModeCalculator).async(p as () -> Unit)
            // 21 to 24 are the EV debug lists' stream listeners.
            21 -> {
                (this.target as EVChargingDebugLocationsViewModel).allLocations = p as List<EVChargingLocation>
                Unit
            }
            22 -> {
                (this.target as EVChargingDebugSessionStatusViewModel).onSessionStatusLoaded(p as EVChargingSessionStatus?)
                Unit
            }
            23 -> {
                (this.target as EVChargingDebugSessionsViewModel).allSessions = p as List<EVChargingSession>
                Unit
            }
            24 -> {
                (this.target as EVChargingDebugStationsViewModel).allStations = p as List<EVChargingStation>
                Unit
            }
            // Both error-view cases build their view with the caller's context and return it.
            25 -> createRoamingErrorView(this.target as RoamingChargingStationViewModel, p as Context)
            26 -> createEVErrorView(this.target as EVChargingStationViewModel, p as Context)
            // 27 and 28, like 20, run a stream update through the component's async queue.
            27 -> (this.target as AppEVTeldeTraStatusComponent).async(p as () -> Unit)
            28 -> (this.target as NearbyServicesComponent).async(p as () -> Unit)
            // The parking debug tool's content reports each screen title to the sheet's header.
            else -> {
                (this.target as ParkingDebugToolBottomSheetFragment).screenTitle.value = p as String
                Unit
            }
        }
    }
}
