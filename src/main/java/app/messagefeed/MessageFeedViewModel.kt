package app.messagefeed

import analytics2.DelegatingHomeChargingTracker
import androidx.lifecycle.ViewModel
import app.charging2.RennoFenFlowFactory
import dk.brarono.okbilistkit.components.models.messages.MessagesComponentInterface
import dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingComponentInterface
import shape.dk.okbil.pages.messages.MessageDisplayComponent

/**
 * The view model of the message feed: the messages, the home charger, the message display the
 * feed's messages open in, the parking onboarding and the home-charging tracker.
 */
class MessageFeedViewModel(
    val messagesComponent: MessagesComponentInterface,
    val rennoFenComponent: RennoFenFlowFactory,
    val messageDisplay: MessageDisplayComponent,
    val parkingOnboarding: ParkingOnboardingComponentInterface,
    val tracker: DelegatingHomeChargingTracker
) : ViewModel()
