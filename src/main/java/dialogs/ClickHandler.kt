package dialogs

/** The dialog id of the EV charging onboarding popover (EVChargingOnboardingComponent shows it). */
data object ClickHandler : DialogId
