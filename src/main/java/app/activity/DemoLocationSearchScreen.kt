/*
 * Shows the demo location search: a top bar with a back tap area and a centred title, above the
 * station search layout bound to the view model. Two effects keyed on the view model listen to its
 * event streams. A back effect and a picked station both end in onBack. Leaving the screen calls
 * enablePortrait on the activity.
 */
package app.activity

import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.car.EventCollector
import app.databinding3.AddressSearchBinding
import app.station2.StationSearchViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import dk.brarono.common.designsystem.theme.OKTheme
import display.ActivityDisplayController
import dk.brarono.okbilistkit.R
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import stationsearch.StationSearchFlowEvents

@Composable
fun DemoLocationSearchScreen(
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: StationSearchViewModel = hiltViewModel(),
) {
    // Keyed on the view model, so collection restarts only if the view model instance changes, and
    // stops when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.event.collect { event ->
            when (event) {
                // BackPressed is the only effect acted on here.
                StationSearchContract.Effect.BackPressed -> onBack()
            }
        }
    }
    // The picked station becomes the demo location (EventCollector case 6), then the screen leaves.
    LaunchedEffect(viewModel) {
        // Only LoadStationInformation events pass the filter, and each is reduced to its station
        // before reaching the collector.
        viewModel.events.filterIsInstance<StationSearchFlowEvents.LoadStationInformation>().map { it.station }
            .collect(EventCollector(onBack, 6))
    }

    // The cast fails if there is no current activity or it is not an AppCompatActivity.
    val activity = LocalActivity.current as AppCompatActivity
    val displayController = ActivityDisplayController(LocalContext.current)
    // The Unit key runs this once per entry into composition, so enablePortrait runs once, on
    // disposal.
    DisposableEffect(Unit) { onDispose { activity.enablePortrait() } }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // The bar is 52dp tall below the status bar inset, which statusBarsPadding adds on top.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(OKTheme.appCviColors.Surface)
                .statusBarsPadding()
                .height(52.dp)
        ) {
            // A 70 by 50dp tap area at the start edge that calls onBack directly, as the
            // BackPressed effect does.
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .size(width = 70.dp, height = 50.dp),
                onClick = onBack
            ) {
            }

            // Spanning the full width keeps the title centred on the bar whatever the button takes
            // up.
            Text(
                stringResource(R.string.settings_title_demo_location),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                textAlign = TextAlign.Center,
                style = OKTheme.cviTypography.topBarTitle,
            )
        }
        // Station search layout, bound to the view model
        qf_2.a(
            Modifier.fillMaxSize(),
            { binding: AddressSearchBinding -> binding.setViewModel(viewModel) },
            dk.ok.android.obrono.R.layout.activity_station_search,
        )
    }
}
