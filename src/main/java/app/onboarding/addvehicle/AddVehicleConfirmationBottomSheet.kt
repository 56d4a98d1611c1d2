/*
 * Asks the user to confirm a license plate before a vehicle is added, shown in a modal bottom
 * sheet. The outer composable supplies the sheet's look and behaviour and hands the text and
 * buttons to the content composable, passing the same callbacks through. Cancel, a swipe down and
 * a tap outside the sheet all end in onDismiss, and only the confirm button calls onConfirm. The
 * caller owns the SheetState, so the caller decides when the sheet opens and closes.
 */
package app.onboarding.addvehicle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor
import app.theme.OKThemeLocals
import app.ui.common.VSpacer

import dk.brarono.okbilistkit.R

/**
 * The caller's modifier goes to the inner content, not to the sheet. The sheet always gets
 * status-bar padding plus a 16dp top offset, so its rounded top sits below the status bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddVehicleConfirmationBottomSheet(
    licensePlate: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    sheetState: SheetState,
    modifier: Modifier = Modifier
) {
    // With dragHandle set to null no handle is drawn, though the sheet can still be swiped away.
    // Swiping it away or tapping outside it raises onDismissRequest, which calls the same
    // onDismiss that the Cancel button uses.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier
            .statusBarsPadding()
            .padding(top = 16.dp),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
        containerColor = OKThemeLocals.LocalColors.current.appColors.bottomSheetBackground,
        dragHandle = null
    ) {
        AddVehicleConfirmationContent(
            licensePlate = licensePlate,
            onConfirm = onConfirm,
            onDismiss = onDismiss,
            modifier = modifier
        )
    }
}

/**
 * Builds a centred column: title, subtitle, plate, then a row with two buttons. It is public and
 * takes no sheet state, so it can be shown without the sheet around it.
 */
@Composable
fun AddVehicleConfirmationContent(
    licensePlate: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VSpacer(38.dp)
        Text(
            text = stringResource(R.string.micro_onboarding_add_vehicle_confirm_license_plate_title),
            style = OKThemeAccessor.typography.HeadlineLarge,
            modifier = Modifier
                .padding(horizontal = 24.dp),
            textAlign = TextAlign.Center,
        )
        VSpacer(16.dp)
        Text(
            text = stringResource(R.string.micro_onboarding_add_vehicle_confirm_license_plate_subtitle),
            color = OKThemeAccessor.themeColors.Navy100,
            style = OKThemeAccessor.typography.BodyMedium,
            modifier = Modifier
                .padding(horizontal = 56.dp),
            textAlign = TextAlign.Center,
        )
        VSpacer(16.dp)
        // The plate is uppercased only for display. The callbacks take no arguments, so the caller
        // still holds the string exactly as it was passed in.
        Text(
            text = licensePlate.uppercase(),
            color = OKThemeAccessor.themeColors.Blue100,
            style = OKThemeAccessor.typography.BodyMediumBold,
            modifier = Modifier
                .padding(16.dp),
        )
        VSpacer(32.dp)
        // Each button has weight 1f, so the two split the row's width equally with an 11dp gap
        // between them. navigationBarsPadding is applied after the 32dp bottom padding, which
        // keeps the buttons above the system navigation bar.
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .padding(bottom = 32.dp)
                .navigationBarsPadding(),
            horizontalArrangement = Arrangement.spacedBy(11.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cancel button is flat with 0dp elevation, while the confirm button keeps the
            // default elevation. This makes the primary action stand out.
            Button(
                onClick = onDismiss,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = OKThemeAccessor.colors.appColors.secondaryButtonBackground,
                    contentColor = OKThemeAccessor.themeColors.Sand100
                ),
                shape = OKThemeAccessor.shapes.Medium,
                elevation = ButtonDefaults.elevation(0.dp),
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(all = 14.dp)
            ) {
                Text(
                    text = stringResource(R.string.general_cancel),
                    style = OKThemeAccessor.typography.ButtonSmall
                )
            }
            Button(
                onClick = onConfirm,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = OKThemeAccessor.okCviColors.primaryButtonBackground,
                    contentColor = OKThemeAccessor.themeColors.White
                ),
                shape = OKThemeAccessor.shapes.Medium,
                modifier = Modifier.weight(1f),
                contentPadding = PaddingValues(all = 14.dp)
            ) {
                Text(
                    text = stringResource(R.string.general_confirm),
                    style = OKThemeAccessor.typography.ButtonSmall
                )
            }
        }
    }
}
