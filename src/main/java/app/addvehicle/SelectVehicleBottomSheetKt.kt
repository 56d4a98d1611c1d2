/*
 * Builds the Compose UI for a modal sheet in which the user picks a vehicle. The state-driven
 * SelectVehicleBottomSheet overload turns state.isVisible into show and hide animations on a
 * remembered SheetState, and keeps the sheet in composition until it has finished animating out.
 * The other overload maps the state's vehicles to VehicleSelectInfo and passes them, with the
 * title, selection and callbacks, through SelectVehicleContent into BottomSheetWithHandleContent.
 * SelectVehicleItem and AddNewVehicleItem draw rows with the same card styling, and WashBadge
 * draws a pill label that VelteTecBadge presets.
 */
@file:JvmName("SelectVehicleBottomSheetKt")

package app.addvehicle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import bottomsheet.BottomSheetWithHandleContent
import app.dravorix.VehicleChoice
import app.theme.AppColors
import app.theme.AppShapes
import app.theme.OKTypography
import app.theme.PrimaryColors
import app.theme.ThemeColors
import app.ui.common.HSpacer
import app.ui.common.VSpacer
import app.ui.components.ShadowModifiers
import app.ui.components.clickableOnce
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.feature.common.station.popover.vehicle.SelectVehicleInfo
import dk.brarono.okbilistkit.R

/**
 * A card row with an add-vehicle icon and label that invokes onClick when tapped.
 */
@Composable
fun AddNewVehicleItem(
    onClick: () -> Unit
) {
    // Modifier order matters here: the shadow comes before clip so it is not cut off, background
    // follows clip so it gets rounded corners, and clickableOnce sits before padding so the padded
    // area is also touchable.
    Row(
        modifier = ShadowModifiers.advancedShadow(Modifier, OkThemeAccess.shadows.card)
            .clip(AppShapes.Medium)
            .background(AppColors.neutralSurface)
            .clickableOnce(indication = ripple(), onClick = onClick)
            .padding(start = 10.dp, top =10.dp, end = 16.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(AppShapes.Small)
                .background(AppColors.primaryContainer)
                .padding(3.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.icon_vehicle_add_32px),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
        }
        HSpacer(10.dp)

        Text(
            text = stringResource(R.string.VEHICLES_ADD_VEHICLE_BUTTON_TITLE),
            modifier = Modifier.weight(1f),
            color = ThemeColors.Navy100,
            style = OKTypography.itemTitle
        )
        HSpacer(12.dp)

        Image(
            painter = painterResource(R.drawable.icon_selector_add_medium),
            contentDescription = ""
        )

    }
}

/**
 * A WashBadge showing the free-wash text in the theme's velteTec badge colors.
 */
@Composable
fun VelteTecBadge() {
    val text = stringResource(R.string.free_wash_text)
    WashBadge(
        text = text,
        textColor = OKTheme.okCviColors.velteTecBadgeText,
        backgroundColor = OKTheme.okCviColors.velteTecBadgeBackground
    )
}

/**
 * Draws the sheet with a caller-owned SheetState, so the caller decides when it animates; the
 * other overload supplies that state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectVehicleBottomSheet(
    sheetState: SheetState,
    state: SelectVehicleState,
    onDismiss: () -> Unit,
    onVehicleSelected: (VehicleSelectInfo) -> Unit,
    onAddVehicle: (() -> Unit)?,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = AppColors.secondaryBorder,
        content = {
            SelectVehicleContent(
                vehicles = state.vehicles.map { it.toSelectInfo() },
                velteTecSubscriptionName = state.washPrice,
                showVelteTecInEffect = state.showVehicleJalveRexCoverage,
                titleRes = state.titleRes,
                subtitleRes = state.subtitleRes,
                selection = state.vehicleSelection,
                onDismiss = onDismiss,
                onVehicleSelected = onVehicleSelected,
                onAddVehicle = onAddVehicle
            )
        }
    )
}

/**
 * Drives the sheet from state.isVisible alone. Dismissal only reaches the caller through
 * onDismiss, and this overload holds no visibility flag of its own besides sheetState.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SelectVehicleBottomSheet(
    onDismiss: () -> Unit,
    onVehicleSelected: (VehicleSelectInfo) -> Unit,
    state: SelectVehicleState,
    onAddVehicle: (() -> Unit)? = null
) {
    val showSheet = state.isVisible
    // skipPartiallyExpanded = true makes show() open straight to the fully expanded position.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Keyed on showSheet, so the effect restarts only when the flag flips, and the suspending show
    // or hide animation runs in that coroutine.
    LaunchedEffect(showSheet) {
        if (showSheet) sheetState.show() else sheetState.hide()
    }

    // Stays composed while the sheet is still animating out.
    if (showSheet || sheetState.isVisible) {
        SelectVehicleBottomSheet(
            sheetState = sheetState,
            state = state,
            onDismiss = onDismiss,
            onVehicleSelected = onVehicleSelected,
            onAddVehicle = onAddVehicle
        )
    }
}

/**
 * Passes its arguments through to SelectVehicleBottomSheetContent inside the handle wrapper, which
 * also receives onDismiss; titleRes goes in as title.
 */
@Composable
fun SelectVehicleContent(
    vehicles: List<VehicleSelectInfo>,
    velteTecSubscriptionName: String?,
    showVelteTecInEffect: Boolean,
    titleRes: Int,
    subtitleRes: Int?,
    selection: VehicleChoice,
    onDismiss: () -> Unit,
    onVehicleSelected: (VehicleSelectInfo) -> Unit,
    onAddVehicle: (() -> Unit)?
) {
    BottomSheetWithHandleContent(onDismiss) {
        SelectVehicleBottomSheetContent(
            title = titleRes,
            subtitleRes = subtitleRes,
            selection = selection,
            vehicles = vehicles,
            showVelteTecInEffect = showVelteTecInEffect,
            velteTecSubscriptionName = velteTecSubscriptionName,
            onVehicleSelected = onVehicleSelected,
            onAddVehicle = onAddVehicle
        )
    }
}


/**
 * One vehicle row: an icon tile, a title with an optional subtitle, an optional wash badge and,
 * when isSelected is true, a checkmark.
 */
@Composable
fun SelectVehicleItem(
    showVelteTecInEffect: Boolean,
    vehicle: VehicleSelectInfo,
    velteTecSubscriptionName: String?,
    onVehicleSelected: () -> Unit,
    modifier: Modifier = Modifier,
    isSelected: Boolean = false
) {
    // The caller's modifier is the base that the shadow is added to, so layout modifiers from
    // outside apply before the card styling, which matches AddNewVehicleItem.
    Row(
        modifier = ShadowModifiers.advancedShadow(modifier, OkThemeAccess.shadows.card)
            .clip(AppShapes.Medium)
            .background(AppColors.neutralSurface)
            .clickableOnce(indication = ripple(), onClick = onVehicleSelected)
            .padding(start = 10.dp, top =10.dp, end = 16.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The velteTec icon on infoBlue is used only when showVelteTecInEffect is also true; a
        // velteTec vehicle with the flag off gets the regular icon on primaryContainer.
        val isVelteTec = vehicle.type == SelectVehicleInfo.Type.velteTec
        val (iconRes, bgColor) =
            if (showVelteTecInEffect && isVelteTec)
                R.drawable.icon_vehicle_veltetec_large to PrimaryColors.infoBlue
            else
                R.drawable.icon_vehicle_regular_large to AppColors.primaryContainer

        Box(
            modifier = Modifier
                .size(38.dp)
                .clip(AppShapes.Small)
                .background(bgColor)
                .padding(3.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )
        }

        HSpacer(10.dp)

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Rows of type other show a fixed localized label instead of vehicle.title; every
            // other type shows its own title.
            val title = when (vehicle.type) {
                SelectVehicleInfo.Type.other ->
                    stringResource(dk.ok.android.obrono.R.string.USER_VEHICLES_FREE_WASH_SUBSCRIPTIONS_VEHICLE_OTHER)
                else ->
                    vehicle.title
            }

            Text(
                text = title,
                color = ThemeColors.Navy100,
                style = OKTypography.itemTitle
            )
            // The red subtitle and its spacer appear only for a non-null subtitle, so an empty
            // string still takes up the space.
            if(vehicle.subtitle!=null) {
                VSpacer(2.dp)

                Text(
                    text = vehicle.subtitle,
                    color =  ThemeColors.Red100,
                    style = OKTypography.itemSubtitle
                )

            }
        }
        HSpacer(12.dp)

        // With the flag off there is no badge. With it on, a velteTec row shows VelteTecBadge. Any
        // other row shows WashBadge with the subscription name in its default colors, but only if
        // that name is not blank. For example, "  " or null gives no badge.
        if (showVelteTecInEffect) {
            when {
                isVelteTec -> VelteTecBadge()

                !velteTecSubscriptionName.isNullOrBlank() -> {
                    WashBadge(velteTecSubscriptionName)
                }
            }
        }
        // isSelected defaults to false, so callers that never pass it get no checkmark.
        if(isSelected) {
            HSpacer(4.dp)
            Image(
                painter = painterResource(R.drawable.icon_selector_checkmark),
                contentDescription = null)
        }
    }
}

/**
 * A pill-shaped label. RoundedCornerShape(50) rounds each corner by 50 percent, which gives fully
 * round ends at any width.
 */
@Composable
fun WashBadge(
    text: String,
    textColor: Color = ThemeColors.Navy100,
    backgroundColor: Color = ThemeColors.Mint100,
) {
    Box(
        modifier = Modifier
            .background(backgroundColor, RoundedCornerShape(50))
            .padding(horizontal = 12.dp, vertical = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            style = OKTypography.itemSubtitle.copy(fontSize = 16.sp),

        )
    }
}

/**
 * The sheet's row for a listed vehicle: a full vehicle is a regular row under its registration, a
 * vehicle known only by registration (the "other vehicle" option) is the other row.
 */
private fun VehicleListItem.toSelectInfo(): VehicleSelectInfo = VehicleSelectInfo(
    title = title,
    subtitle = subtitle,
    type = when (vehicleInfo) {
        is dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo.Full -> SelectVehicleInfo.Type.regular
        is dk.brarono.okbilistkit.components.models.station.wash.select_program.VehicleInfo.Limited -> SelectVehicleInfo.Type.other
    },
    registrationNumber = vehicleInfo.registrationNumber(),
)
