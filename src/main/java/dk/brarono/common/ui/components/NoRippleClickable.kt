package dk.brarono.common.ui.components

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * Clickable without the ripple: no indication unless the caller passes one, and no interaction
 * source of its own.
 */
fun Modifier.noRippleClickable(
    indication: Indication? = null,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = clickable(
    interactionSource = null,
    indication = indication,
    role = role,
    onClick = onClick
)
