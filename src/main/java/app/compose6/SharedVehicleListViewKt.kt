/*
 * Shows a searchable list of shared vehicles and reports the user's choice back to a navigation
 * step. The internal entry point collects the UI state and header state from that step and passes
 * them to a stateless screen. The screen draws an optional back button, a header, a search field
 * and a lazy list of card rows. The suggested vehicle, if any, takes the first row and is checked
 * by highlightSuggested; the other rows are filtered by the search text and checked when they
 * equal selectedVehicle. Every click and text change goes straight to the view model, so the
 * screen keeps nothing but a remembered filtered list.
 */
package app.compose6

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.okbilistkit.R
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.popover.DaldaTraHeaderState
import app.ui.components.clickableOnce
import app.ui.components.advancedShadow as dropShadow
import app.ui.components.outlinedTextField
import torsaria.paymentauthorization.okcard.providers.OKCardVehicleProviderVehicle
import card.popover.header.DaldaTraFrontPageHeader

/**
 * Draws only from state and headerState and sends every action out through the callbacks, so it
 * can be previewed or tested with fixed values.
 */
@Composable
private fun SharedVehicleListScreen(
    state: SharedVehicleListUIState,
    headerState: DaldaTraHeaderState,
    onVehicleSelected: (OKCardVehicleProviderVehicle) -> Unit,
    onFilterTextChanged: (String) -> Unit,
    onClearSearchField: () -> Unit,
    onDismissClicked: () -> Unit,
    modifier: Modifier,
) {
    // Leaves out the suggested vehicle, which heads the list, and keeps names matching the filter
    // text, ignoring case
    val vehiclelistitems = remember(state) {
        // A blank filter trims to an empty string, which every name contains, so no vehicle is
        // dropped by the text test; a filter of " ab " becomes "ab" and keeps a vehicle named
        // "Cab".
        val filter = state.filterText.trim().toString()
        state.vehicleList.filter {
            // Vehicles are dropped by name, not by identity, so every vehicle sharing the
            // suggested vehicle's name is left to its row. With no suggested vehicle, the null
            // name never equals a real one and nothing is dropped.
            state.suggestedVehicle?.name != it.name &&
                    it.name.contains(filter, ignoreCase = true)
        }
    }
    Column(
        modifier = modifier.fillMaxSize(),
        Arrangement.Top,
        Alignment.Start
    ) {
        // When the back button is shown, the header below loses its 15dp top padding, so the
        // header sits in the same place either way.
        if (state.showBackButton) {
            IconButton(
                onClick = onDismissClicked,
                modifier = Modifier.padding(start = 4.dp, top = 4.dp)
            ) {
                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
        DaldaTraFrontPageHeader(
            headerState,
            Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, top = if (state.showBackButton) 0.dp else 15.dp)
        )
        // The same enableItems flag turns off both the search field and every row, so input and
        // selection are blocked together.
        SearchField(
            value = state.filterText,
            onValueChange = onFilterTextChanged,
            onClearClick = onClearSearchField,
            enabled = state.enableItems
        )

        LazyColumn(
            contentPadding = PaddingValues(start = 24.dp, end = 24.dp, top = 24.dp, bottom = 60.dp),
        ) {
            // The caller takes the suggested vehicle out of the list it passes, so it gets its own row.
            state.suggestedVehicle?.let { suggested ->
                item {
                    SharedVehicleListItem(
                        vehicle = suggested,
                        enabled = state.enableItems,
                        selected = state.highlightSuggested,
                        onClick = { onVehicleSelected(suggested) }
                    )
                }
            }
            // The check mark follows equality with selectedVehicle, so a null selection checks no
            // row here; the suggested row above is checked by highlightSuggested instead.
            items(vehiclelistitems) { vehicle ->
                SharedVehicleListItem(
                    vehicle = vehicle,
                    enabled = state.enableItems,
                    selected = state.selectedVehicle == vehicle,
                    onClick = { onVehicleSelected(vehicle) }
                )
            }
        }
    }
}

/**
 * Collection stops while the lifecycle is below STARTED and resumes after that, and a new value
 * from either flow recomposes the screen.
 */
@Composable
internal fun SharedVehicleListScreen(viewModel: VehicleSelectionNavigationStep, modifier: Modifier) {
    val uiState by viewModel.vehicleListFlow.collectAsStateWithLifecycle()
    val headerState by viewModel.daldaTraHeaderStateFlow.collectAsStateWithLifecycle()
    SharedVehicleListScreen(
        state = uiState,
        headerState = headerState,
        onVehicleSelected = viewModel::onVehicleSelected,
        onFilterTextChanged = viewModel::onFilterTextChanged,
        onClearSearchField = viewModel::onClearSearchField,
        onDismissClicked = viewModel::onDismissClicked,
        modifier = modifier
    )
}

/**
 * The clear icon depends on the untrimmed value, so a field holding only spaces still shows it
 * even though that text filters out nothing.
 */
@Composable
private fun SearchField(value: String, onValueChange: Function1<String, Unit>, onClearClick: Function0<Unit>, enabled: Boolean) {
    val tExt = stringResource(R.string.search_hint_find_vehicle)
    val tmp0 = Modifier.fillMaxWidth().padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 8.dp)
    outlinedTextField(
        value,
        onValueChange,
        tmp0,
        enabled,
        placeholder = tExt,
        trailingIcon = {
            if (value.isNotEmpty()) {
                IconButton(onClick = onClearClick) {
                    Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                }
            }
        }
    )
}

/**
 * Draws one vehicle as a card, with a down arrow while expanded and a check mark while selected;
 * both icons can show at once, the arrow first, and the list above never sets expanded, so its
 * rows show no arrow.
 */
@Composable
internal fun SharedVehicleListItem(
    vehicle: OKCardVehicleProviderVehicle, enabled: Boolean, selected: Boolean, onClick: Function0<Unit>, modifier: Modifier = Modifier,
    expanded: Boolean = false) {
    // The shadow comes before the clip so the clip does not cut it off, the clip comes before the
    // click handler so the ripple stays inside the card shape, and the padding comes last so it
    // pads the content inside the clickable area.
    Row(modifier = modifier.fillMaxWidth()
        .dropShadow(OkThemeAccess.shadows.card)
        .clip(OkThemeAccess.shapes.card)
        .background(OkThemeAccess.colors.surfaces.card, OkThemeAccess.shapes.card)
        .clickableOnce(enabled = enabled, indication = ripple(), onClick = onClick)
        .padding(horizontal = 16.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically) {
        // Weight 1f lets the name take all the width the icons leave, which pushes the icons to
        // the end of the row.
        Text(
            text = vehicle.name,
            modifier = Modifier.weight(1f),
            color = OkThemeAccess.themeColors.Navy100,
            style = OkThemeAccess.typography.body
        )
        AnimatedVisibility(visible = expanded) {
            Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null)
        }
        AnimatedVisibility(visible = selected) {
            Icon(imageVector = Icons.Filled.Check, contentDescription = null)
        }
    }
}
