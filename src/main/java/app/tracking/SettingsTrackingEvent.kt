package app.tracking

import app.action.SettingsAction

/** A tap in the settings menu, tracked as a settings action. */
sealed class SettingsTrackingEvent : SettingsAction()

data object ProfileTapped : SettingsTrackingEvent()

data object PaymentMethodsTapped : SettingsTrackingEvent()

data object NotificationsTapped : SettingsTrackingEvent()

data object SponsorClubTapped : SettingsTrackingEvent()

data object AppSettingsTapped : SettingsTrackingEvent()
