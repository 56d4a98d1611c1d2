/*
 * Shows a modal alert dialog with a title, a message and a row of one or two buttons.
 * OKAlertDialog opens a Compose Dialog and places AlertContent inside it, shifted down by offsetY.
 * AlertContent stacks the texts above a divider and passes the button parameters on unchanged to
 * DialogButtons. The confirm button appears only when a label and a callback are both given. The
 * cancel button and a dismiss request from the dialog window both end in the same onDismiss
 * callback.
 */
package app.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer
import app.ui.components.LoadingSpinner
import app.ui.components.clickableOnce

/**
 * Lays out the dialog body as a full-width column: title, message, a horizontal divider, then the
 * button row.
 */
@Composable
fun AlertContent(
    title: String,
    message: String,
    confirmText: String?,
    dismissText: String,
    onDismiss: () -> Unit,
    modifier: Modifier,
    cancelable: Boolean,
    onConfirm: (() -> Unit)?,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        VSpacer(37.dp)
        Text(text = title, modifier = Modifier.padding(horizontal = 20.dp), style = OKTheme.cviTypography.title)
        VSpacer(9.dp)
        Text(text = message, modifier = Modifier.padding(horizontal = 20.dp), style = OKTheme.cviTypography.body)
        VSpacer(20.dp)
        HorizontalDivider(thickness = 1.dp, color = OKTheme.appCviColors.lightGrey)
        // The button row gets a fresh Modifier, so the caller's modifier and its offset apply only
        // to the outer column.
        DialogButtons(
            dismissText = dismissText,
            onDismiss = onDismiss,
            modifier = Modifier,
            cancelable = cancelable,
            confirmText = confirmText,
            onConfirm = onConfirm
        )
    }
}

@Composable
fun DialogButtons(
    dismissText: String,
    onDismiss: () -> Unit,
    modifier: Modifier,
    cancelable: Boolean,
    confirmText: String?,
    onConfirm: (() -> Unit)?,
) {
    // Setting the height to IntrinsicSize.Min gives the row the height of its tallest child, so
    // the VerticalDivider stretches to the button height instead of taking unbounded space.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Weights are shared among the weighted children. With both buttons present, each gets
        // half the width; with only this one, 0.5 of a total of 0.5 gives it the whole row.
        Box(
            modifier = Modifier
                .clickable { onDismiss() }
                .weight(0.5f),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = dismissText,
                style = OKTheme.cviTypography.button,
                modifier = Modifier.padding(vertical = 9.dp)
            )
        }
        // If either value is null, neither the divider nor the confirm button is drawn, and the
        // dismiss button spans the row.
        if (confirmText != null && onConfirm != null) {
            VerticalDivider(modifier = Modifier, thickness = 1.dp, color = OKTheme.appCviColors.lightGrey)
            Box(
                modifier = Modifier
                    .clickableOnce(onClick = onConfirm)
                    .weight(0.5f),
                contentAlignment = Alignment.Center
            ) {
                // While cancelable is set, a spinner takes the place of the confirm text.
                if (!cancelable) {
                    Text(
                        text = confirmText,
                        color = OKTheme.okCviColors.orange,
                        style = OKTheme.cviTypography.button,
                        modifier = Modifier.padding(vertical = 9.dp, horizontal = 20.dp)
                    )
                } else {
                    LoadingSpinner(Modifier.padding(vertical = 9.dp), color = OKTheme.okCviColors.orange)
                }
            }
        }
    }
}

@Composable
fun OKAlertDialog(
    title: String,
    message: String,
    confirmText: String?,
    cancelButtonText: String,
    modifier: Modifier = Modifier,
    offsetY: Dp = 0.dp,
    cancelable: Boolean,
    onConfirm: (() -> Unit)?,
    onDismiss: () -> Unit,
) {
    // With usePlatformDefaultWidth turned off, the content's fillMaxWidth reaches the window width
    // rather than the platform's narrower default dialog width.
    Dialog(
        onDismissRequest = { onDismiss() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
    ) {
        // Adding the offset after the caller's modifier moves the drawn content by offsetY without
        // changing the space it takes in layout.
        AlertContent(
            modifier = modifier.offset(y = offsetY),
            title = title,
            message = message,
            confirmText = confirmText,
            dismissText = cancelButtonText,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            cancelable = cancelable,
        )
    }
}
