package app.di2

/**
 * What the view-model graph hands the schedule dialog's view model (case 60 of
 * [SwitchingProvider3]): the provider it came from, through which ChargingSessionViewModel reads
 * the app component's dependencies.
 */
class ChargingSessionViewModelFactory(val component: SwitchingProvider3<*>)
