/*
 * Packs many small no-argument actions into one function type. Each instance holds a target object
 * and an id, and invoking it casts the target to the type that id expects and runs the matching
 * action. Some ids build objects, such as payment, station or vehicle popover controllers, a
 * vehicle selection list or a marker state. Others only cause a side effect and return Unit. An id
 * paired with a target of the wrong type fails at the cast with a ClassCastException.
 */
package actions

import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bindings.AppContext as AppContextHolder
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
import app.daldatra.DaldaTraDialog as FaqScreen
import collections.CollectionUtils as ListUtils
import com.google.maps.android.compose.MarkerState
import paymentconfig.PaymentFlowConfig
import paymentflow.PaymentFlowController
import paymenthost.PaymentFlowHost
import refresh.RefreshJob
import refresh.RefreshViewModel
import shape.dk.okbil.pages.MainActivity
import shape.dk.okbil.pages.find.MapMarkerManager
import shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator
import shape.dk.okbil.pages.find.ev_charging.MapEVChargingViewModel
import shape.dk.okbil.pages.find.ev_charging.markers.EVMarkerIconGenerator
import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrManualInputViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.trackFrontPageEvent
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.StationDetailsUiState
import shape.dk.okbil.pages.find.parking.debug_tool.ParkingDebugToolBottomSheetFragment
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel
import shape.dk.okbil.pages.find.parking.micro_onboarding.guide.CameraParkingGuideFragment
import shape.dk.okbil.pages.find.parking.popover.mobilepay_note.ParkingMobilePayNoticeDialog
import stationpopover.StationPopoverController
import stationpopover.StationPopoverHost
import vehiclepopover.VehiclePopoverController
import vehiclepopover.VehiclePopoverHost
import app.dravorix.OtherVehicle
import vehicleselect.FreeWashVehicleSelection
import app.addvehicle.VehicleSelectInfo as VehicleSelectItem
import washfaq.WashFaqOpener
import washhelp.WashHelpOpener
import vehicledetails.VehicleDetailsViewModel
import vehicledetails.reloadAgreements
import okhttp3.Handshake
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter
import java.io.Closeable
import java.security.cert.X509Certificate
import kotlin.jvm.internal.Ref

/**
 * The target is nullable in type, yet each branch casts it to a non-null type, so invoking with a
 * null target throws. The id is fixed at construction, so one instance always runs the same
 * action.
 */
class ActionHandler(val self:Any?, val id:Int) : () -> Any? {

    /**
     * The result type depends on the id, ranging from controllers and lists to Unit, so a caller
     * must know which id it built in order to use the result.
     */
    override fun invoke(): Any? {
        val target = self
        // Ids 0 to 28 are matched explicitly. Any other id, including a negative one, falls
        // through to the preview step and needs a MutableIntState target.
        return when (id) {
            // Ids 0, 19 and 21 to 26 hand the target to a function kept on its own type or package
            // and return whatever that function returns.
            0 -> ParkingMobilePayNoticeDialog.noticeDialogCallback(target as ParkingMobilePayNoticeDialog)
            1 -> {
                // The factory and its argument travel together in the request, so creation is put
                // off until invoke and runs again on each call.
                val request = target as FactoryRequest
                request.factory.create(request.argument)
            }
            2 -> {
                // Builds a one-item list for the shared other-vehicle entry and uses its id in
                // both id slots. The payment label is read from resources at each invoke, and it
                // is present only when the selection shows vehicle payment.
                val selection = target as FreeWashVehicleSelection
                val other = OtherVehicle.instance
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
            3 -> {
                // Ids 3 and 14 push the same wash FAQ screen, each through the navigator of its
                // own opener type.
                val navigator = (target as WashFaqOpener).navigator
                navigator.push(FaqScreen(navigator, ke_2.b(FaqCategory.WASH)), true, null, false)
                // Side-effect branches end in Unit so that every branch of the when gives invoke a
                // value to return.
                Unit
            }
            4 -> {
                val host = target as PaymentFlowHost
                val component = host.activityComponent as ActivityComponentImpl
                val lifecycleScope = host.lifecycleScope
                // flowConfig and flowId are cast from the host's fields, so an unset or wrongly
                // typed value fails here rather than inside the controller.
                val flowConfig = host.flowConfig as PaymentFlowConfig
                val flowId = host.flowId as String
                val singleton = component.parent.singletonComponent
                // Each invoke constructs a new controller bound to the host's lifecycle scope,
                // taking the two flow components from the singleton's providers at that moment.
                PaymentFlowController(
                    lifecycleScope,
                    flowConfig,
                    flowId,
                    singleton.paymentMethodFlowComponentProvider.get(),
                    singleton.sponsorClubComponentProvider.get(),
                )
            }
            // Ids 5 to 10 are OkHttp's and Okio's own lambdas over the cast target, as the
            // libraries write them.
            // The TLS handshake's peer certificates, for the certificate pinner's check.
            5 -> (target as Handshake).peerCertificates.map { it as X509Certificate }
            // The degraded ping of an HTTP/2 connection.
            6 -> {
                (target as Http2Connection).writePing(false, Http2Connection.DEGRADED_PING, 0)
                Unit
            }
            // A web socket that was closed but not answered in time is cancelled.
            7 -> {
                (target as RealWebSocket).cancel()
                Unit
            }
            // The writer of a web socket whose reader finished is closed.
            8 -> {
                (target as WebSocketWriter).closeQuietly()
                Unit
            }
            // The writer of a failed web socket is closed.
            9 -> {
                ((target as Ref.ObjectRef<*>).element as Closeable).closeQuietly()
                Unit
            }
            // The class-path roots of Okio's resource file system. That class is internal to Okio,
            // so its own roots lambda is reached through its class.
            10 -> {
                val fileSystemClass = Class.forName("okio.internal.ResourceFileSystem")
                // The method name must match the one in Okio's class exactly, or getDeclaredMethod
                // throws NoSuchMethodException. Making it accessible opens the non-public method,
                // invoking with a null receiver calls it as static, and any exception it raises
                // arrives wrapped in InvocationTargetException.
                val rootsLambda = fileSystemClass.getDeclaredMethod("roots_delegate\$lambda\$0", fileSystemClass)
                rootsLambda.isAccessible = true
                rootsLambda.invoke(null, fileSystemClass.cast(target))
            }
            11 -> {
                val observation = target as CreditAgreementObservation
                // The same observer object is passed back, because the repository is told which
                // observer to stop.
                observation.repository.stopObservingPaymentMethodsNotAssociatedWithCreditAgreement(observation.observer)
                Unit
            }
            // After the vehicle's camera parking onboarding: its agreements are loaded again, not
            // forced. It returns at once without waiting for the load.
            12 -> {
                (target as VehicleDetailsViewModel).reloadAgreements(false)
                Unit
            }
            // Maps Compose's own lambda: a new marker state at the given position.
            13 -> MarkerState(target as LatLng)
            14 -> {
                val navigator = (target as WashHelpOpener).navigator
                navigator.push(FaqScreen(navigator, ke_2.b(FaqCategory.WASH)), true, null, false)
                Unit
            }
            15 -> {
                val host = target as StationPopoverHost
                val fragmentComponent = host.fragmentComponent
                val station = host.args.station
                val lifecycleScope = host.lifecycleScope
                // The station comes from the host's arguments and the repository from the retained
                // component reached through the fragment component's parent.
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
            17 -> {
                val viewModel = target as RefreshViewModel
                // The refresh runs in the view model's scope, so it is cancelled when the view
                // model is cleared, and invoke returns Unit at once without waiting for it.
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, RefreshJob(viewModel, null, 1), 3)
                Unit
            }
            18 -> {
                val host = target as VehiclePopoverHost
                val viewComponent = host.viewComponent
                val scope = host.scope
                // Like id 15, but without a station and with the scope the host supplies.
                VehiclePopoverController(
                    scope,
                    (viewComponent.parent.retainedComponent as RetainedComponentImpl).sharedRepositoryProvider.get(),
                )
            }
            19 -> MainActivity.mainActivityCallback(target as MainActivity)
            // The marker manager's parking-area marker generator, made on first use.
            20 -> ParkingAreaMarkerGenerator((target as MapMarkerManager).context)
            21 -> MapEVChargingViewModel.chargingViewModelCallback(target as MapEVChargingViewModel)
            22 -> EVMarkerIconGenerator.iconGeneratorCallback(target as EVMarkerIconGenerator)
            23 -> EVChargingQrManualInputViewModel.qrInputCallback(target as EVChargingQrManualInputViewModel)
            24 -> EVRoamingTeldeTraViewModel.roamingProgressCallback(target as EVRoamingTeldeTraViewModel)
            25 -> trackFrontPageEvent(target as StationDetailsUiState)
            26 -> ParkingDebugToolBottomSheetFragment.debugToolCallback(target as ParkingDebugToolBottomSheetFragment)
            27 -> {
                (target as ParkedVehicleListViewModel).refreshParkedVehicleFlow()
                Unit
            }
            // The guide's close button.
            28 -> {
                (target as CameraParkingGuideFragment).dismiss()
                Unit
            }
            // The camera parking header preview's right button: the step advances and wraps back
            // to 0 after step 3.
            else -> {
                val previewStep = target as MutableIntState
                // Kotlin's remainder keeps the sign of the left side, so a value below -1 stays
                // negative for a while: -2 becomes -1, then 0.
                previewStep.intValue = (previewStep.intValue + 1) % 4
                Unit
            }
        }
    }
}
