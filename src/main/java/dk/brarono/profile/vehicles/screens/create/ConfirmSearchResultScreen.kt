/*
 * Shows the result of a licence-plate search so the user can confirm it before the vehicle is
 * saved. It reads the search result from the given AddVehicleUiState and uses the search status to
 * pick a found or not-found title and subtitle. It lists each vehicle field that has a value and
 * keeps a save button and a terms text at the bottom. Pressing save plays a long-press haptic and
 * then calls onConfirm, and the button shows loading while the state is loading. When the state
 * holds no search result, the composable returns early and the column stays empty.
 */
package dk.brarono.profile.vehicles.screens.create

import app.addvehicle.AddVehicleUiState
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import dk.brarono.okbilistkit.R
import dk.brarono.okbilistkit.components.models.vehicles.add_vehicle.isSuccessful
import dk.brarono.okdevicekit.entities.PowerType
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.theme.OKTypography
import app.theme.PrimaryColors
import vehicleinfo.VehicleInfoEntry

/**
 * The opt-in is needed for WindowInsets.isImeVisible, which decides whether the terms text is
 * shown.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
public fun ConfirmSearchResultScreen(
    state: AddVehicleUiState,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Navigation-bar and IME padding keep the bottom button above the system bar and the keyboard.
    // fillMaxSize gives the weighted spacer further down a full height to fill.
    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This is re-read only when state changes. A null result triggers the non-local return, so
        // no text, row or button is composed.
        val searchResult = remember(state) { state.vehicleSearchResult } ?: return
        val isImeVisible = WindowInsets.isImeVisible
        // This is true only when the status is non-null and reports success, so a null status
        // counts as not found. It is keyed on searchResult, so it is recomputed only when a
        // different result arrives.
        val isSuccessful = remember(searchResult) { searchResult.getStatus()?.isSuccessful() == true }
        val haptics = LocalHapticFeedback.current

        // Both the found and the not-found title receive the registration number as a format
        // argument.
        val title = stringResource(
            if (isSuccessful) R.string.VEHICLE_SEARCH_RESULT_TITLE else R.string.VEHICLE_SEARCH_RESULT_NOT_FOUND_TITLE,
            searchResult.registrationNumber
        )
        val subtitle = stringResource(
            if (isSuccessful) R.string.VEHICLE_SEARCH_RESULT_SUBTITLE else R.string.VEHICLE_SEARCH_RESULT_NOT_FOUND_SUBTITLE,
        )

        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = OkThemeAccess.colors.primary.transparentBlack,
            style = OkThemeAccess.typography.headline.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = true
                )
            ),
        )

        VSpacer(8.dp)

        Text(
            text = subtitle,
            modifier = Modifier.fillMaxWidth(),
            color = OkThemeAccess.colors.appColors.secondaryText,
            style = OkThemeAccess.typography.body.copy(
                platformStyle = PlatformTextStyle(
                    includeFontPadding = true
                )
            ),
        )

        VSpacer(12.dp)

        // The plate row appears only for a successful search with a non-blank number. After a
        // failed search the number reaches only the title.
        if (!searchResult.registrationNumber.isBlank() && isSuccessful) {
            VehicleInfoEntry(
                label = stringResource(R.string.VEHICLES_ADD_VEHICLE_STEP_LICENCE_PLATE),
                value = searchResult.registrationNumber
            )
        }

        // The row is shown if either part is present, and a missing part becomes empty text. For
        // example, brand "Ford" and model "Focus" give "Ford Focus".
        if (!searchResult.brand.isNullOrBlank() || !searchResult.model.isNullOrBlank()) {
            VehicleInfoEntry(
                label = stringResource(R.string.VEHICLE_BRAND_MODEL),
                value = "${searchResult.brand.orEmpty()} ${searchResult.model.orEmpty()}"
            )
        }

        if (!searchResult.productionYear.isNullOrBlank()) {
            VehicleInfoEntry(
                label = stringResource(R.string.VEHICLE_YEAR),
                value = searchResult.productionYear.orEmpty()
            )
        }

        // The name of the PowerType returned by fromInt is passed to stringResource, so it must be
        // a string resource id, not display text.
        if (searchResult.powerType != null) {
            VehicleInfoEntry(
                label = stringResource(R.string.VEHICLE_POWER_TYPE),
                value = stringResource(PowerType.fromInt(searchResult.powerType ?: 0).name)
            )
        }

        if (!searchResult.vehicleVariant.isNullOrBlank()) {
            VehicleInfoEntry(
                label = stringResource(R.string.VEHICLE_VARIANT),
                value = searchResult.vehicleVariant.orEmpty()
            )
        }

        // The spacer takes all leftover height, so the button and terms text sit at the bottom of
        // the screen.
        Spacer(Modifier.weight(1f))

        // The haptic runs before onConfirm on every press. The button stays enabled while loading
        // and only shows the loading look.
        greenButtonWithText(
            text = stringResource(dk.ok.android.obrono.R.string.save),
            onClick = {
                haptics.performHapticFeedback(HapticFeedbackType.LongPress)
                onConfirm()
            },
            enabled = true,
            isLoading = state.isLoading
        )

        // The text is hidden while the keyboard is open, so only the button sits directly above
        // the keyboard. It animates back when the keyboard closes.
        AnimatedVisibility (
            !isImeVisible
        ) {
            Text(
                text = stringResource(R.string.LOGIN_TERMS_AND_CONDITIONS_BUTTON_TEXT),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 4.dp, start = 16.dp, end = 16.dp),
                color = PrimaryColors.transparentBlack,
                textAlign = TextAlign.Center,
                style = OKTypography.regular.copy(
                    platformStyle = PlatformTextStyle(
                        includeFontPadding = true
                    ),
                    textDecoration = TextDecoration.Underline
                )
            )
        }
    }
}
