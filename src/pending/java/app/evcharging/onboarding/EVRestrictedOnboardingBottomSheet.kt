package app.evcharging.onboarding

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.ui.components.ComposeBottomSheetDialogFragment

class EVRestrictedOnboardingBottomSheet : ComposeBottomSheetDialogFragment() {
    companion object


    @Composable
    override fun ComposeContent(modifier: Modifier) {
        // Null when arguments or this key are missing. It is passed on unchanged.
        val invitationId = arguments?.getString("invitation_id")
        // Keyed on the fragment, so the dismiss reference stays stable across recompositions. The
        // action also only dismisses.
        val onDismiss = remember(this) { ::dismiss }
        val onAction = remember(this) { ::dismiss }
        // The caller's modifier follows the clip, so it draws inside the rounded top corners.
        BottomSheet(
            invitationId,
            onDismiss,
            onAction,
            Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = 12.dp,
                        topEnd = 12.dp
                    )
                )
                .then(modifier),
            null
        )
    }

    @Composable
    override fun ComposeHeader(modifier: Modifier) {
        // no header
    }

    override val matchParentHeight: Boolean = true
    override val isDraggable: Boolean = false
}
