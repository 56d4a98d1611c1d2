package app.calsalio

/**
 * What the Android Auto onboarding view model tells its sheet through its events. The sheet
 * closes on any of them.
 */
interface AndroidAutoOnboardingUiEvent
