package app.ui.components

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.material3.ripple
import androidx.compose.ui.Modifier

/**
 * Makes the element clickable with [indication] (a ripple unless the caller gives another) shown
 * on press. Callers name the indication `indication` or `rippleEffect`; the later name defaults
 * to the earlier one.
 */
fun Modifier.rippleClickable(
    indication: Indication = ripple(),
    rippleEffect: Indication = indication,
    onClick: () -> Unit
): Modifier = clickable(interactionSource = null, indication = rippleEffect, onClick = onClick)
