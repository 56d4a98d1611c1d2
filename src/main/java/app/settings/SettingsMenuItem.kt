package app.settings

/** The entries of the settings menu, in the order the menu shows them. */
sealed class SettingsMenuItem

data object ProfileItem : SettingsMenuItem()

data object PaymentMethodsItem : SettingsMenuItem()

data object NotificationsItem : SettingsMenuItem()

data object VehiclesItem : SettingsMenuItem()

data object SponsorClubItem : SettingsMenuItem()

data object AppSettingsItem : SettingsMenuItem()

data object DeleteUserItem : SettingsMenuItem()

data object PrivacyItem : SettingsMenuItem()

data object AboutItem : SettingsMenuItem()
