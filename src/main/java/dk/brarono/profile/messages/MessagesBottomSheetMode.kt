/*
 * Two sheet modes, marked @Immutable so Compose can treat them as stable.
 */
package dk.brarono.profile.messages

import androidx.compose.runtime.Immutable

@Immutable
enum class MessagesBottomSheetMode {
    Allow,
    Read,
}
