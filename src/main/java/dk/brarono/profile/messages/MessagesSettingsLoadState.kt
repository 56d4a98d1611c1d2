/*
 * Load phases of the settings screen, marked @Immutable for Compose stability.
 */
package dk.brarono.profile.messages

import androidx.compose.runtime.Immutable

@Immutable
enum class MessagesSettingsLoadState {
    Loading,
    Error,
    Content,
}
