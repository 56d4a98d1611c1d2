package app.action

/** Remote charging: the guest charging onboarding was finished. */
object SelbeRixOnboardDone : NavRoute()
