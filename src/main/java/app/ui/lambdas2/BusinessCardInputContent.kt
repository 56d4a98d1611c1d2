/*
 * Builds the constraint-layout content of a business card input screen: an optional back icon, a
 * header, odometer and vehicle text fields, and a bottom continue button. Each part is bound to a
 * reference from one createRefs call and chained top to bottom. The reset must run first, and the
 * helper hash is compared only after the content is built. What is shown comes from uiState, and
 * user actions go back through the callback fields, so the caller owns all state.
 */
package app.ui.lambdas2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.popover.DaldaTraHeaderState
import app.ui.components.greenButtonWithContent
import card.popover.header.DaldaTraFrontPageHeader
import shape.dk.okbil.pages.onboarding.redesign.page4.invokePushPermissionCloseIcon
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.feature.common.station.popover.business_card_input.FocusState
import dk.brarono.feature.common.station.popover.business_card_input.VisibilityState
import dk.brarono.okbilistkit.R
import torsaria.definitions.ProductType

/**
 * Holds everything one composition needs: the layout scope, the state to render, and the callbacks
 * that user input and layout changes are sent to.
 */
internal class BusinessCardInputContent(
    val sizeState: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onLayoutChanged: () -> Unit,
    val uiState: VehicleOdometerUIState,
    val onIconClick: () -> Unit,
    val header: DaldaTraHeaderState,
    val onNextClick: () -> Unit,
    val onOdometerChange: (String) -> Unit,
    val onVehicleChange: (String) -> Unit,
) {

    /**
     * Must be called inside composition; each call rebuilds every constraint from uiState.
     */
    @Composable
    operator fun invoke()  {
        sizeState.value = Unit
        // The helper hash is read before reset so that, after the content below re-registers its
        // helpers, a difference shows the layout changed.
        val helpersHashCode: Int = scope.helpersHashCode
        // Reset clears earlier references and helpers so that createRefs starts over and gives
        // references in the same order each time.
        scope.reset()
        val  (businessCardBackIcon, businessCardHeader, businessCardVehicleOdometerInputSection, businessCardButton) = scope.createRefs()
        with(scope) {
            // The icon is composed only when a back button is wanted, yet the header still links
            // to its reference.
            if (uiState.showBackButton) {
                IconButton(
                    onClick = onIconClick,
                    modifier = Modifier
                        .constrainAs(businessCardBackIcon) {
                            top.linkTo(parent.top, margin = 0.dp)
                            start.linkTo(parent.start, margin = 0.dp)
                        }
                        .padding(start = 4.dp, top = 4.dp),
                ) {
                    // The close icon is drawn as the back button's content, so tapping it calls
                    // onIconClick.
                    invokePushPermissionCloseIcon()
                }
            }
            DaldaTraFrontPageHeader(
                headerState = header,
                modifier = Modifier
                    .constrainAs(businessCardHeader) {
                        top.linkTo(businessCardBackIcon.bottom, margin = 0.dp)
                        start.linkTo(parent.start, margin = 0.dp)
                        end.linkTo(parent.end, margin = 0.dp)
                    }
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = if (uiState.showBackButton) 0.dp else 15.dp, end = 24.dp),
            )
            Column(
                modifier = Modifier
                    .constrainAs(businessCardVehicleOdometerInputSection) {
                        top.linkTo(businessCardHeader.bottom, margin = 0.dp)
                        start.linkTo(parent.start, margin = 0.dp)
                        end.linkTo(parent.end, margin = 0.dp)
                    }
                    .padding(start = 24.dp, top = 32.dp, end = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // VehicleOnly hides the odometer field and OdometerOnly hides the vehicle field;
                // any other visibility value shows both.
                val showOdometer = uiState.visibilityState != VisibilityState.VehicleOnly
                val showVehicle = uiState.visibilityState != VisibilityState.OdometerOnly
                if (showOdometer) {
                    TextFieldWithLabel(
                        title = stringResource(id = R.string.odometer_input_title),
                        value = uiState.odometerValue ?: "",
                        requestFocus = uiState.focusState == FocusState.Odometer,
                        onValueChange = onOdometerChange,
                        modifier = Modifier,
                        enabled = uiState.inputsEnabled,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next,
                        ),
                        label = stringResource(id = R.string.odometer_input_textfield_placeholder),
                    )
                }
                // The 20dp gap is added only when both fields show, so a single field has no stray
                // space under it.
                if (showOdometer && showVehicle) {
                    Spacer(modifier = Modifier.height(20.dp))
                }
                if (showVehicle) {
                    TextFieldWithLabel(
                        title = stringResource(id = R.string.manual_vehicle_input_title),
                        value = uiState.vehicleValue ?: "",
                        requestFocus = uiState.focusState == FocusState.Vehicle,
                        onValueChange = onVehicleChange,
                        modifier = Modifier,
                        enabled = uiState.inputsEnabled,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Done,
                        ),
                        label = stringResource(id = R.string.manual_vehicle_input_textfield_placeholder),
                    )
                }
            }
            // The label depends on product type: fuel and truckDiesel share one string, wash and
            // evCharging each have their own, and any other type gives an empty label.
            val text = when (uiState.productType) {
                ProductType.fuel, ProductType.truckDiesel -> stringResource(ObroNoR.string.open_pump_and_tank)
                ProductType.wash -> stringResource(ObroNoR.string.start_wash)
                ProductType.evCharging -> stringResource(ObroNoR.string.start_charging)
                else -> ""
            }
            greenButtonWithContent(
                enabled = uiState.continueButtonEnabled,
                modifier = Modifier
                    .constrainAs(businessCardButton) {
                        top.linkTo(businessCardVehicleOdometerInputSection.bottom, margin = 0.dp)
                        bottom.linkTo(parent.bottom, margin = 0.dp)
                        start.linkTo(parent.start, margin = 0.dp)
                        end.linkTo(parent.end, margin = 0.dp)
                        // A bias of 1 pushes the button to the bottom of the space between the
                        // input section and the parent bottom, not just below the fields.
                        verticalBias = 1f
                    }
                    .safeDrawingPadding()
                    .padding(24.dp),
                onClick = onNextClick,
                content = {
                    if (uiState.loading) {
                        // While loading, a 22dp white spinner with a half-transparent track
                        // replaces the label.
                        CircularProgressIndicator(
                            modifier = Modifier.size(22.dp),
                            color = OKTheme.appCviColors.White,
                            strokeWidth = 3.dp,
                            trackColor = OKTheme.appCviColors.White.copy(alpha = 0.5f),
                        )
                    } else {
                        // The label is white when the button is enabled and Brown100 when it is
                        // not.
                        val fillColor = if (uiState.continueButtonEnabled) OKTheme.appCviColors.White else OKTheme.appCviColors.Brown100
                        Text(
                            text = text,
                            color = fillColor,
                            style = OKTheme.cviTypography.bodyStyle
                        )
                    }
                }
            )
        }
        // The callback runs as a SideEffect, after the composition commits, and only when the
        // helper hash changed during this pass.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect(onLayoutChanged)
        }
    }
}
