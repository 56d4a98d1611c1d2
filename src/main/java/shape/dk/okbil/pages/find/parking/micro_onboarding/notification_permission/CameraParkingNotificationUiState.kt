/*
 * Holds the permission step's screen state, where permission counts as not granted until set.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.notification_permission

import androidx.compose.runtime.Immutable

@Immutable
data class CameraParkingNotificationUiState(
    val isPermissionGranted: Boolean = false,
)
