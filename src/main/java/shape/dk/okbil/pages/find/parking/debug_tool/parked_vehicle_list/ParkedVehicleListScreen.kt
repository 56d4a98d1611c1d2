/*
 * A debug screen that lists parked vehicles, with a search field, a back button and a refresh
 * button. The first overload connects a ParkedVehicleListViewModel to the UI: it starts a refresh
 * once and collects the filtered list, search text and loading flag as Compose state. The second,
 * stateless overload only draws those values and reports user actions through its callbacks. The
 * two previews render it with random data and with a null list while loading.
 */
package shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.BasicColoredButton
import app.ui.components.BasicSquareIconButton
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer

@Composable
fun ParkedVehicleListScreen(vm: ParkedVehicleListViewModel, goBack: () -> Unit, modifier: Modifier = Modifier) {

    // The Unit key runs this block once when the screen enters composition, not on each
    // recomposition, so later refreshes come only from the retry button.
    LaunchedEffect(Unit) {
        vm.refreshParkedVehicleFlow()
    }

    // Collection pauses while the lifecycle is below STARTED, and reading .value makes this
    // composable recompose when any of the three flows emits.
    val list = vm.filteredParkedVehicleFlow.collectAsStateWithLifecycle().value
    val searchText = vm.searchTextFlow.collectAsStateWithLifecycle().value
    val isLoading = vm.isLoadingFlow.collectAsStateWithLifecycle().value

    ParkedVehicleListScreen(
        list = list,
        searchText = searchText,
        onSearchTextChange = {
            // An empty search text clears the filter
            if (it.isEmpty()) {
                vm.setSearchText(null)
            } else {
                vm.setSearchText(it)
            }
        },
        retry = {
            vm.refreshParkedVehicleFlow()
        },
        goBack = goBack,
        isLoading = isLoading,
        modifier = modifier
    )
}

@Composable
fun ParkedVehicleListScreen(
    list: List<ParkedVehicle>?,
    searchText: String?,
    onSearchTextChange: (String) -> Unit,
    goBack: () -> Unit,
    retry: () -> Unit,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            BasicColoredButton(
                onClick = goBack
            ) {
                backButtonContent()
            }
            // The weighted spacer takes all free width, which pushes the refresh button to the
            // right end of the row.
            Spacer(
                modifier = Modifier.weight(1f)
            )
            // The button is disabled while isLoading is true, so retry cannot start another
            // refresh until loading ends.
            BasicSquareIconButton(
                onClick = retry,
                enabled = isLoading == false
            ) {
                refreshIconContent()
            }
        }

        // A null search text appears as an empty field, which matches the callback turning an
        // empty input back into null.
        ParkedVehicleSearchBar(
            searchText.orEmpty(),
            onSearchTextChange
        )

        10.dp.VSpacer()

        // Loading takes priority, so a non-null list is hidden while isLoading is true. A non-null
        // empty list skips this branch and shows an empty LazyColumn instead of the message.
        if (list == null || isLoading == true) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                if (isLoading) {
                    CircularProgressIndicator(color = OKTheme.colors.accent.Accent)
                } else {
                    Text("No parked vehicles.")
                }
            }
        } else {
            LazyColumn {
                // Each vehicle becomes its own lazy item without a key, so items are tracked by
                // position.
                list.forEach { vehicle ->
                    item {
                        ParkedCarItem(vehicle)
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_ParkedVehicleListScreen(
) {
    ParkedVehicleListScreen(
        list = List(10) { ParkedVehicle.random() },
        searchText = "zzzz",
        onSearchTextChange = { },
        retry = {  },
        goBack = {  },
        isLoading = false
    )
}


@Preview(showBackground = true)
@Composable
private fun Preview_ParkedVehicleListScreen_NullList(
) {
    // A null list with isLoading true shows the spinner rather than the "No parked vehicles."
    // text.
    ParkedVehicleListScreen(
        list = null,
        searchText = null,
        onSearchTextChange = { },
        retry = {  },
        goBack = {  },
        isLoading = true
    )
}
