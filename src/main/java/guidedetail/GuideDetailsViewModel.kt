/*
 * Builds the list of guides the screen shows and opens the guide the user taps. At construction it
 * resolves the build flavor and turns the messages component's notifications into a flag for
 * whether the parking onboarding message is present. For the consumer flavor only, it also turns
 * the station flow into a flag. Both flags are combined into uiState, which is shared in
 * viewModelScope while it is collected. openGuide branches on the guide's identity to show a
 * dialog fragment, to display a message, or to show a dialog and record an analytics screen.
 */
package guidedetail

import analytics2.DelegatingHomeChargingTracker
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.charging2.RennoFenFlowFactory
import app.common.ObserverKey
import app.evcharging.colorcodes.RennoFenColorCodesDialog
import app.guide.ChargingGuide
import app.guide.ColorCodesGuide
import app.guide.GuideItem
import app.guide.ParkingGuide
import app.ui.compose3.WelcomeDialogFragment
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingComponent
import dk.brarono.sharedapplication.BuildFlavor
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import shape.dk.okbil.pages.messages.MessageDisplayComponent

/**
 * GuideDetailsScreen reads parkingOnboarding and tracker directly so it can attach them when it
 * first composes.
 */
@HiltViewModel
class GuideDetailsViewModel @Inject constructor(
    messagesComponent: MessagesComponentInterface,
    rennoFenComponent: RennoFenFlowFactory,
    private val messageDisplay: MessageDisplayComponent,
    val parkingOnboarding: ParkingOnboardingComponent,
    val tracker: DelegatingHomeChargingTracker,
) : ViewModel() {

    /**
     * guides always holds all three guides, while uiState holds the subset that is currently
     * shown.
     */
    val guides: List<GuideItem>

    /**
     * uiState recomputes the list each time either source flow emits. Upstream collection
     * continues for 5000 ms after the last collector leaves. Until the first combined value
     * arrives, uiState holds the list without the parking guide.
     */
    val uiState: StateFlow<List<GuideItem>>

    init {
        val observerKey = ObserverKey()
        // Any value other than consumer or business throws inside init, so the view model cannot
        // be constructed.
        val flavor =
            when (val flavor = hb_2.b) {
                "consumer" -> BuildFlavor.Consumer
                "business" -> BuildFlavor.Business
                else -> error("Unknown build flavor: $flavor")
            }
        val parkingMessageFlow = messagesComponent.messages(observerKey = observerKey).notificationFlow
            .map { notifications ->
                notifications.any { it.messageNumber == parkingOnboarding.onboardingMessageNumber }
            }
        // For the business flavor a constant false is used, so the station flow is never
        // collected.
        val evChargingFlow =
            if (flavor.isConsumer) rennoFenComponent.stationFlow.map { it != null } else flowOf(false)
        // The order is charging, parking, colour codes. Subtracting the parking guide keeps the
        // other two guides in that order.
        guides = listOf(ChargingGuide.CHARGING_GUIDE, ParkingGuide.PARKING_GUIDE, ColorCodesGuide.COLOR_CODES_GUIDE)
        // The parking guide is only listed while its onboarding message is available
        uiState = combine(
            evChargingFlow,
            parkingMessageFlow
        ) { _, hasParkingMessage ->
            if (hasParkingMessage) guides else guides - ParkingGuide.PARKING_GUIDE
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
            initialValue = guides - ParkingGuide.PARKING_GUIDE,
        )
    }

    fun openGuide(activity: AppCompatActivity, guide: GuideItem) {
        // The when has no else branch, so any guide other than these three constants does nothing.
        when (guide) {
            ChargingGuide.CHARGING_GUIDE -> {
                val fragmentManager = activity.supportFragmentManager ?: return
                WelcomeDialogFragment().show(fragmentManager, "SelbeRixGuideFragment")
            }

            ParkingGuide.PARKING_GUIDE -> {
                // This displays the same message whose presence in the notifications makes the
                // parking guide visible.
                val messageNumber = parkingOnboarding.onboardingMessageNumber
                messageDisplay.displayMessage(messageNumber)
            }

            ColorCodesGuide.COLOR_CODES_GUIDE -> {
                // When r1_2.a returns null for the activity, the branch returns before showing the
                // dialog or tracking the screen.
                val fragmentActivity = r1_2.a(activity) ?: return
                RennoFenColorCodesDialog().show(fragmentActivity.supportFragmentManager, "ColorCodesDialog")
                tracker.trackScreen(RennoFenAnalyticsTracker.Screen.chargerSupport)
            }
        }
    }
}
