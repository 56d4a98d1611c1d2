/*
 * Renders a vehicle section: a header row with a title and an add action, then a horizontally
 * scrolling row with one card per vehicle followed by an add tile. VehicleSectionRow drives the
 * flow. It maps each Vehicle to the title, subtitle and type that VehicleSection displays, and it
 * forwards card taps through onVehicleClick. The header action and the trailing AddVehicleButton
 * both call the same onAddVehicleClick. The row's list state is remembered once and handed to the
 * snap fling behaviour, so scrolling and snapping act on one shared state.
 */
package app.vehicles

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.g
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer
import app.ui.components.buildAdvancedShadow
import app.ui.components.clickableOnce
import app.ui.components.rememberSlowSnapFlingBehavior
import dk.brarono.okbilistkit.R
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.okdevicekit.entities.VehicleType
import dk.brarono.okdevicekit.entities.formatedRegistrationNumber
import dk.brarono.okdevicekit.entities.getBrandModelName

@Composable
fun VehicleSectionRow(
    vehicles: List<Vehicle>,
    onAddVehicleClick: () -> Unit,
    modifier: Modifier = Modifier,
    onVehicleClick: (Vehicle) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(dk.ok.android.obrono.R.string.title_vehicles_section),
                modifier = Modifier.padding(start = 20.dp),
                style = OkThemeAccess.cviTypography.headline
            )

            // Clipping before clickableOnce keeps the ripple inside the button shape. The inner
            // padding comes after the click modifier, so the whole padded label is tappable, while
            // the outer end padding is not.
            Box(
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clip(OkThemeAccess.cviShapes.buttonShape)
                    .clickableOnce(indication = ripple(), onClick = onAddVehicleClick)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    text = stringResource(dk.ok.android.obrono.R.string.add_new_vehicles_section),
                    style = OkThemeAccess.cviTypography.headline,
                    color = OkThemeAccess.okCviColors.accent
                )
            }
        }

        VSpacer(6.dp)
        // This state is passed both to rememberSlowSnapFlingBehavior and to the LazyRow below, so
        // the fling behaviour works on the same state that the row scrolls.
        val listState = rememberLazyListState()
        val snapFling = rememberSlowSnapFlingBehavior(listState)
        LazyRow(
            state = listState,
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(horizontal = 20.dp),
            flingBehavior = snapFling
        ) {
            // Keys are list positions, not vehicle identities. If the vehicle at index 0 is
            // removed, the vehicle formerly at index 1 takes key 0.
            itemsIndexed(vehicles, key = { index, _ -> index }) { _, vehicle ->
                VehicleSection(
                    onClick = { onVehicleClick(vehicle) },
                    title = vehicle.getBrandModelName().orEmpty(),
                    subtitle = vehicle.registrationNumber.formatedRegistrationNumber(),
                    type = VehicleType.fromInt(vehicle.type),
                    modifier = Modifier
                )
            }
            // The add tile is always placed after every vehicle card, so an empty vehicle list
            // still shows this single tile.
            item {
                AddVehicleButton(onClick = onAddVehicleClick)
            }
        }
    }
}

@Composable
fun VehicleSection(
    onClick: () -> Unit,
    title: String,
    subtitle: String?,
    type: VehicleType,
    modifier: Modifier = Modifier
) {
    // In the LazyRow the width is unbounded. widthIn therefore sets bounds of 300 to 400dp, and
    // fillMaxSize(0.7f) asks for 0.7 × 400 = 280dp, which is raised to the 300dp minimum. The card
    // ends up 300dp wide, and its height stays fixed at 80dp.
    val cardWidthModifier = modifier
        .height(80.dp)
        .widthIn(300.dp, 400.dp)
        .fillMaxSize(fraction = 0.7f)
        .buildAdvancedShadow(
            color = Color.Black,
            alpha = 0.05f,
            cornerRadius = 20.dp,
            offsetY = 16.dp
        )
        .g(12.dp)
        .clickableOnce(onClick = onClick)
    val cardShape = RoundedCornerShape(12.dp)
    Card(
        modifier = cardWidthModifier,
        colors = CardDefaults.cardColors(containerColor = OKTheme.appCviColors.surface),
        shape = cardShape
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(16.dp)) {
            Icon(painter = painterResource(id = type.listIcon), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.width(10.dp))
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start, modifier = Modifier.fillMaxHeight()) {
                Text(text = title, fontWeight = FontWeight.Bold, fontSize = 18.sp, maxLines = 1)
                // A null or empty subtitle drops the second line. The title is then centred alone
                // by the full-height Column's centre arrangement.
                if (!subtitle.isNullOrEmpty()) {
                    Text(text = subtitle, fontWeight = FontWeight.Medium, fontSize = 12.sp, maxLines = 1)
                }
            }
        }
    }
}

@Composable
fun AddVehicleButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    val cardShape = RoundedCornerShape(12.dp)
    val borderColor = OKTheme.appCviColors.outline
    Box(
        modifier = modifier
            .height(80.dp)
            .g(12.dp)
            .border(BorderStroke(1.dp, borderColor), cardShape)
            .background(Color.Transparent)
            .clickableOnce(onClick = onClick)
            .padding(35.dp, 20.dp),
        contentAlignment = Alignment.Center
    ) {
        // Clipping to a circle before drawing the background makes the surface fill a 40dp disc
        // behind the 14dp plus icon.
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .size(40.dp)
                .background(OKTheme.appCviColors.surface),
            contentAlignment = Alignment.Center
        ) {
            // The tile's label, as the section header's add action reads.
            Image(
                painter = painterResource(id = R.drawable.icon_plus_green),
                contentDescription = stringResource(dk.ok.android.obrono.R.string.add_new_vehicles_section),
                modifier = Modifier.size(14.dp)
            )
        }
    }
}
