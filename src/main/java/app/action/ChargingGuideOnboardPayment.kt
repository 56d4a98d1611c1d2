package app.action

/** The charging guide opened from the payment step of the charging onboarding. */
object ChargingGuideOnboardPayment : NavRoute()
