/*
 * Renders the body of the messages settings screen inside the given padding. It switches between a
 * spinner, the permission switches and an error view according to the load state, and it always
 * adds the consent bottom sheet host. Every state value and callback is an immutable constructor
 * field, so showing new state takes a new instance. Each callback is passed on unchanged to the
 * composable that uses it.
 */
package app.messages.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.ThemeLocals.LocalColors
import consent.sheet.ConsentBottomSheetHost
import dk.brarono.profile.messages.MessagesBottomSheetMode
import dk.brarono.profile.messages.MessagesSettingsLoadState

class MessagesSettingsScreenContentLambda(
    private val loadState: MessagesSettingsLoadState,
    private val showMessagesBottomSheet: Boolean,
    private val messagesBottomSheetMode: MessagesBottomSheetMode?,
    private val onBottomSheetDismiss: () -> Unit,
    private val onBottomSheetOpen: () -> Unit,
    private val messagesPermissionGranted: Boolean,
    private val notificationsPermissionGranted: Boolean,
    private val onMessagesPermissionChange: (Boolean) -> Unit,
    private val onNotificationsPermissionChange: (Boolean) -> Unit,
    private val onSeeMoreClick: () -> Unit,
    private val onRetry: () -> Unit
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // AnimatedContent animates the change between branches when loadState changes, for example
        // from Loading to Content after a load. The branch reads its loadingState parameter rather
        // than the field, so during the transition the outgoing branch keeps drawing its own
        // state.
        AnimatedContent(
            targetState = loadState,
            modifier = Modifier.padding(innerPadding).fillMaxSize(),
            label = "MessagesSettingsScreenContent",
        ) { loadingState ->
            when (loadingState) {
                MessagesSettingsLoadState.Loading -> {
                    Box(modifier = Modifier.fillMaxSize()) {
                        val colors = LocalColors.current
                        // A fixed 35 dp spinner, centered in the full-size box, colored from
                        // AppColors rather than the local theme colors.
                        CircularProgressIndicator(
                            modifier = Modifier.size(35.dp).align(Alignment.Center),
                            color = AppColors.ProgressIndicator,
                        )
                    }
                }
                MessagesSettingsLoadState.Content -> {
                    // The arguments are positional, so their order must match
                    // MessagesSettingsContent's parameter list. Swapping the two Boolean flags or
                    // the two change callbacks would still compile.
                    MessagesSettingsContent(
                        messagesPermissionGranted,
                        notificationsPermissionGranted,
                        Modifier.fillMaxWidth(),
                        onMessagesPermissionChange,
                        onNotificationsPermissionChange,
                        onSeeMoreClick,
                    )
                }
                MessagesSettingsLoadState.Error -> {
                    // The retry callback is the only input the error view gets.
                    MessagesSettingsErrorView(onRetry)
                }
            }
        }

        // Kept outside AnimatedContent, so the sheet host is composed in every load state,
        // including Loading and Error. Its visibility is driven by the flag and mode passed in.
        ConsentBottomSheetHost(
            showMessagesBottomSheet,
            messagesBottomSheetMode,
            onBottomSheetDismiss,
            onBottomSheetOpen,
        )
    }
}
