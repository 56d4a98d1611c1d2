package app.settings

import dk.brarono.componentkit3.Result2
import dk.brarono.okbilistkit.features.features.AppDemoFeature
import dk.brarono.okbilistkit.features.features.SettingsFeature
import dk.brarono.okdevicekit.entities.LocalUser
import shape.dk.featurekitandroid.FeatureAvailability

class AppDemoAvailabilityCombiner {

    fun combine(
        res: Result2<LocalUser, Throwable>,
        deviceId: String?,
        alertDialogState: DialogOption?,
        isLoggingOut: Boolean,
        isDeletingAccount: Boolean,
        features: SettingsFeature?
    ): SettingsUiState {
        // True when the demo feature exists and demo mode is available, on (ENABLED) or off
        // (DISABLED); missing features or any other availability give false.
        val isDemoAvailable = (features?.appDemo?.get() as AppDemoFeature?)
            ?.availability() in listOf(FeatureAvailability.ENABLED, FeatureAvailability.DISABLED)

        return SettingsUiState(
            user = res.valueOrNull?.remoteUser,
            deviceId = deviceId,
            alertDialogState = alertDialogState,
            isLoggingOut = isLoggingOut,
            isDeletingAccount = isDeletingAccount,
            showDemoItem = isDemoAvailable,
        )
    }
}
