package app.fragments

import app.evcharging.model.EVIdentifier

/**
 * The home-charging onboarding message's content: the station the onboarding was opened for.
 */
data class RennoFenOnboardingMessageContent(val stationId: EVIdentifier)
