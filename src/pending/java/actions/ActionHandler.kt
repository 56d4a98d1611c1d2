package actions

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import appcontext.AppContextHolder
import com.google.android.gms.internal.mlkit_vision_barcode.ke_2
import com.google.android.gms.maps.model.LatLng
import coroutinescope.CoroutineLauncher
import creditagreement.CreditAgreementObservation
import app.compose4.ActivityComponentImpl
import app.compose4.RetainedComponentImpl
import dk.ok.android.obrono.R
import dk.brarono.feature.common.faq.domain.FaqCategory
import dk.brarono.feature.common.station.popover.vehicle.SelectVehicleInfo
import dk.brarono.profile.messages.MessagesSettingsActivity
import factories.FactoryRequest
import faq.FaqScreen
import collections.CollectionUtils as ListUtils
import loading.LoadJob
import loading.LoadingViewModel
import mapmarkers.MarkerPositionState
import paymentconfig.PaymentFlowConfig
import paymentflow.PaymentFlowController
import paymenthost.PaymentFlowHost
import refresh.RefreshJob
import refresh.RefreshViewModel
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.find.MapMarkerManager
import shape.dk.okbil.pages.find.ev_charging.MapEVChargingViewModel
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerIconGenerator
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrManualInputViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.trackFrontPageEvent
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.StationDetailsUiState
import shape.dk.okbil.pages.find.parking.debug_tool.ParkingDebugToolBottomSheetFragment
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.refreshVehicles
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideFragment
import shape.dk.okbil.pages.find.parking.micro_onboarding.ui_components.cycleStep
import shape.dk.okbil.pages.find.parking.popover.mobilepay_note.ParkingMobilePayNoticeDialog
import stationpopover.StationPopoverController
import stationpopover.StationPopoverHost
import vehiclepopover.VehiclePopoverController
import vehiclepopover.VehiclePopoverHost
import vehicles.VehicleOptions
import vehicleselect.FreeWashVehicleSelection
import vehicleselect.VehicleSelectItem
import washfaq.WashFaqOpener
import washhelp.WashHelpOpener
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import okio.internal.ResourceFileSystem
import kotlin.jvm.internal.Ref

/**
 * A zero-argument function whose action is chosen by id. self is cast to the type that id expects,
 * so a mismatched pair throws ClassCastException when invoked.
 */
class ActionHandler(val self:Any?, val id:Int) : () -> Any? {

    override fun invoke(): Any? {
        val target = self
        // Ids 0 to 28 are matched explicitly. Any other id, including a negative one, falls
        // through to cycleStep and needs a MutableIntState target.
        return when (id) {
            0 -> ParkingMobilePayNoticeDialog.noticeDialogCallback(target as ParkingMobilePayNoticeDialog)
            // Delegates to the request's own factory, passing the argument stored with it.
            1 -> {
                val request = target as FactoryRequest
                request.factory.create(request.argument)
            }
            // Always returns exactly one item, the "other" vehicle option. It carries a label only
            // when vehicle payment is shown, otherwise null.
            2 -> {
                val selection = target as FreeWashVehicleSelection
                val other = VehicleOptions.other
                ListUtils.listOfItem(
                    VehicleSelectItem(
                        other.id,
                        if (selection.showsVehiclePayment) {
                            AppContextHolder.context()
                                .getString(R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_VEHICLE_PAYMENT)
                        } else {
                            null
                        },
                        SelectVehicleInfo.Type.other,
                        other.id,
                    )
                )
            }
            // Opens the wash FAQ category. Branches with side effects only return Unit so every id
            // yields a value.
            3 -> {
                val navigator = (target as WashFaqOpener).navigator
                navigator.push(FaqScreen(navigator, ke_2.b(FaqCategory.WASH)), true, null, false)
                Unit
            }
            // Builds a payment flow controller from the host's scope, config and flow id, plus two
            // providers from the singleton component.
            4 -> {
                val host = target as PaymentFlowHost
                val component = host.activityComponent as ActivityComponentImpl
                val lifecycleScope = host.lifecycleScope
                val flowConfig = host.flowConfig as PaymentFlowConfig
                // This cast throws if flowId is null.
                val flowId = host.flowId as String
                val singleton = component.parent.singletonComponent
                PaymentFlowController(
                    lifecycleScope,
                    flowConfig,
                    flowId,
                    singleton.paymentMethodFlowComponentProvider.get(),
                    singleton.sponsorClubComponentProvider.get(),
                )
            }
            // Ids 5 to 10 pass the cast target to the named static helper and return its result
            // unchanged.
            5 -> ConnectPlan.b(target as Handshake)
            6 -> Http2Connection.g(target as Http2Connection)
            7 -> RealWebSocket.b(target as RealWebSocket)
            8 -> RealWebSocket.a(target as WebSocketWriter)
            9 -> RealWebSocket.c(target as Ref.ObjectRef<*>)
            10 -> ResourceFileSystem.b(target as ResourceFileSystem)
            // Stops the repository observation registered for this observation's observer.
            11 -> {
                val observation = target as CreditAgreementObservation
                observation.repository.stopObservingPaymentMethodsNotAssociatedWithCreditAgreement(observation.observer)
                Unit
            }
            // Starts a LoadJob on the view model's scope and dispatcher. It returns at once
            // without waiting for the job.
            12 -> {
                val viewModel = target as LoadingViewModel
                CoroutineLauncher.launch(
                    viewModel.viewModelScope,
                    viewModel.dispatcher,
                    null,
                    LoadJob(viewModel, false, null),
                    2,
                )
                Unit
            }
            // Creates a new marker state at the given position.
            13 -> MarkerPositionState(target as LatLng)
            14 -> {
                val navigator = (target as WashHelpOpener).navigator
                navigator.push(FaqScreen(navigator, ke_2.b(FaqCategory.WASH)), true, null, false)
                Unit
            }
            // The controller receives the station from the host's arguments and the shared
            // repository from the retained component.
            15 -> {
                val host = target as StationPopoverHost
                val fragmentComponent = host.fragmentComponent
                val station = host.args.station
                val lifecycleScope = host.lifecycleScope
                StationPopoverController(
                    station,
                    lifecycleScope,
                    (fragmentComponent.parent.retainedComponent as RetainedComponentImpl).sharedRepositoryProvider.get(),
                )
            }
            16 -> {
                (target as MessagesSettingsActivity).finish()
                Unit
            }
            // Same launch pattern as id 12, but with no dispatcher argument and a RefreshJob.
            17 -> {
                val viewModel = target as RefreshViewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, RefreshJob(viewModel, null, 1), 3)
                Unit
            }
            18 -> {
                val host = target as VehiclePopoverHost
                val viewComponent = host.viewComponent
                val scope = host.scope
                VehiclePopoverController(
                    scope,
                    (viewComponent.parent.retainedComponent as RetainedComponentImpl).sharedRepositoryProvider.get(),
                )
            }
            // Ids 19 to 28 forward the cast target to a screen-specific callback and return its
            // result.
            19 -> MainActivity.mainActivityCallback(target as MainActivity)
            20 -> MapMarkerManager.markerManagerCallback(target as MapMarkerManager)
            21 -> MapEVChargingViewModel.chargingViewModelCallback(target as MapEVChargingViewModel)
            22 -> EVMarkerIconGenerator.iconGeneratorCallback(target as EVMarkerIconGenerator)
            23 -> EVChargingQrManualInputViewModel.qrInputCallback(target as EVChargingQrManualInputViewModel)
            24 -> EVRoamingTeldeTraViewModel.roamingProgressCallback(target as EVRoamingTeldeTraViewModel)
            25 -> trackFrontPageEvent(target as StationDetailsUiState)
            26 -> ParkingDebugToolBottomSheetFragment.debugToolCallback(target as ParkingDebugToolBottomSheetFragment)
            27 -> refreshVehicles(target as ParkedVehicleListViewModel)
            28 -> CameraParkingGuideFragment.guideCallback(target as CameraParkingGuideFragment)
            else -> cycleStep(target as MutableIntState)
        }
    }
}
