/*
 * Holds one immutable snapshot of the messages settings screen: the load state, both permission
 * switches, and whether the consent sheet shows and in which mode.
 */
package app.messages.compose

import dk.brarono.profile.messages.MessagesBottomSheetMode
import dk.brarono.profile.messages.MessagesSettingsLoadState

data class MessagesSettingsUiState(
    val loadState: MessagesSettingsLoadState,
    val messagesPermissionGranted: Boolean,
    val notificationsPermissionGranted: Boolean,
    val showMessagesBottomSheet: Boolean,
    val messagesBottomSheetMode: MessagesBottomSheetMode?,
)
