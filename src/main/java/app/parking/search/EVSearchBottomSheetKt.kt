/*
 * Shows a full-height modal bottom sheet for place search, with a query field, filter pills and a
 * list of history entries and search results taken from the view model's UI state.
 * EVSearchBottomSheet collects that state, keeps the Material sheet's show and hide in step with
 * the state's visibility flag, and routes each user action back to a view model call.
 * EVSearchBottomSheetContent holds no state of its own. It turns the load state into a loading
 * flag, an empty message, an error message or the list, and markerBase builds the list rows
 * through a LazyItemRenderer.
 */
package app.parking.search

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.ChargerLoaded
import app.common.ErrorState
import common.Loading
import app.common.LoadingState2
import app.common.ValueProvider
import dk.brarono.common.designsystem.theme.OKTheme
import app.ui.common.VSpacer
import composables2.SearchSheetHeader
import composables2.filterPills
import composables2.searchField
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.places_search.AutoCompleteSearchFilter
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EVSearchBottomSheet(vm: EVSearchViewModel) {
    // Collection pauses while the lifecycle is below STARTED, so the sheet does not react to state
    // while the screen is in the background.
    val state by vm.uiStateFlow.collectAsStateWithLifecycle()
    // With partial expansion skipped, the sheet moves straight between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Remembering the lambda keeps its identity stable across recompositions, so children that
    // take it as a key do not rebuild. The view model is told about the dismissal only after
    // hide() finishes the animation.
    val onDismiss: () -> Unit = remember(scope, sheetState, vm) {
        {
            scope.launch {
                sheetState.hide()
                vm.onSheetDismissed()
            }
        }
    }

    // The second condition keeps the sheet composed while its hide animation runs after the state
    // flag has already turned false. Without it, the sheet would vanish at once instead of sliding
    // away.
    if (state.isSheetVisible || sheetState.isVisible) {
        // There is no drag handle and the content insets are zero. The top padding equals the
        // status bar height, so the full-size sheet stops just below the status bar.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            containerColor = OKTheme.appCviColors.Zinc100,
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
                ),
        ) {
            // Clearing goes through the same onQueryChanged path as typing, with an empty query.
            EVSearchBottomSheetContent(
                query = state.query,
                focused = state.isPendingSelection,
                selectedItem = state.pendingBoundsEntry,
                loadState = state.entries,
                filter = state.filter,
                onBack = onDismiss,
                onQueryChange = {
                    vm.onQueryChanged(it)
                },
                onClear = {
                    vm.onQueryChanged("")
                },
                onSelect = vm::onSuggestionSelected,
                // Only history rows offer delete, and only search results offer fill.
                onFocus = { vm.onHistoryItemDeleted((it as HistoryItem).result) },
                onDismiss = { vm.onFillClicked((it as ResultItem).result.autocomplete.title) },
                onFilterChange = vm::onFilterChanged,
            )
        }
    }

    // Keyed on the visibility flag, the effect restarts only when the flag flips, and a new run
    // cancels a show or hide that is still animating.
    LaunchedEffect(
        key1 = state.isSheetVisible
    ) {
        if (state.isSheetVisible) {
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

@Composable
fun EVSearchBottomSheetContent(
    query: String,
    focused: Boolean,
    selectedItem: ParkingSamples?,
    loadState: ValueProvider<List<ParkingSamples>>,
    filter: AutoCompleteSearchFilter,
    onBack: () -> Unit,
    onQueryChange: (String) -> Unit,
    onClear: () -> Unit,
    onSelect: (ParkingSamples) -> Unit,
    onFocus: (ParkingSamples) -> Unit,
    onDismiss: (ParkingSamples) -> Unit,
    onFilterChange: (AutoCompleteSearchFilter) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null value gives an empty list, so both the list and the submit action below see no rows.
    val items = remember(loadState) { loadState.value ?: emptyList() }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SearchSheetHeader(onClose = onBack)

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The field shows loading only for a LoadingState2 whose loadingState is Loading.
            // Every other state gives false.
            val isLoading = loadState is LoadingState2 && loadState.loadingState == Loading

            // The fifth argument submits the first row through onSelect. On an empty list it does
            // nothing, so the submit action cannot select anything then.
            searchField(
                query,
                isLoading,
                onQueryChange,
                onClear,
                remember(items, onSelect) {
                    { items.firstOrNull()?.let(onSelect) }
                },
                modifier = Modifier.padding(horizontal = 18.dp)
            )

            Spacer(modifier = Modifier.height(14.dp))

            filterPills(
                filter,
                onFilterChange,
                modifier = Modifier.padding(horizontal = 18.dp)
            )

            Spacer(modifier = Modifier.height(14.dp))

            HorizontalDivider(thickness = 1.dp, color = OKTheme.appCviColors.Rose100)

            // The empty message appears only for a ChargerLoaded state with no entries. Loading
            // and error states fall to the else branch, so the list stays visible there.
            if (loadState is ChargerLoaded && loadState.value.isEmpty()) {
                Text(
                    text = stringResource(R.string.ev_search_sheet_empty),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                    color = OKTheme.appCviColors.Purple100,
                    textAlign = TextAlign.Center,
                    style = OKTheme.typography.regularStyle,
                )
            } else {
                // weight(1f) gives the list area all height left between the divider and the
                // attribution image, which keeps the image pinned at the bottom of the sheet.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // This matches the sheet's containerColor, so the fades blend the list edges
                    // into the sheet background.
                    val backgroundColor = OKTheme.appCviColors.Zinc100

                    // Every input of markerBase is a key, so the LazyColumn gets a new content
                    // lambda only when one of them changes.
                    val listContent = remember(
                        items, focused, selectedItem, onSelect, onFocus, onDismiss
                    ) {
                        markerBase(
                            items = items,
                            focused = focused,
                            selectedItem = selectedItem,
                            onSelect = onSelect,
                            onFocus = onFocus,
                            onDismiss = onDismiss
                        )
                    }

                    // The list fills the Box, and the fade spacers and the error text are drawn on
                    // top of it.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        content = listContent,
                    )

                    // Top fade
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(4.dp)
                            .align(Alignment.TopCenter)
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        backgroundColor,
                                        Color.Transparent,
                                    )
                                )
                            ),
                    )

                    // For an error, the message is overlaid at the top of the list area. When the
                    // exception has no localized message, a string resource is used instead.
                    if (loadState is ErrorState) {
                        Text(
                            text = loadState.error.localizedMessage
                                ?: stringResource(R.string.ev_search_sheet_error),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(32.dp, 8.dp, 32.dp, 16.dp),
                            color = OKTheme.appCviColors.Purple100,
                            textAlign = TextAlign.Center,
                            style = OKTheme.typography.regularStyle,
                        )
                    }

                    // Bottom fade
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(36.dp)
                            .align(Alignment.BottomCenter)
                            .background(
                                brush = Brush.verticalGradient(
                                    listOf(
                                        Color.Transparent,
                                        backgroundColor,
                                    ),
                                )
                            ),
                    )
                }
            }

            // The attribution image always sits below the list area, centered, whatever the load
            // state is.
            Image(
                painter = painterResource(dk.brarono.okbilistkit.R.drawable.places_powered_by_google_light),
                contentDescription = stringResource(R.string.ev_search_powered_by_google),
                modifier = Modifier
                    .height(22.dp)
                    .align(Alignment.CenterHorizontally),
            )

            VSpacer(12.dp)
        }
    }
}

/**
 * The list content: one row per item. While a selection is pending the rows are read-only, and the
 * row of the pending item shows its spinner.
 */
private fun markerBase(
    items: List<ParkingSamples>,
    focused: Boolean,
    selectedItem: ParkingSamples?,
    onSelect: (ParkingSamples) -> Unit,
    onFocus: (ParkingSamples) -> Unit,
    onDismiss: (ParkingSamples) -> Unit
): LazyListScope.() -> Unit {
    // One renderer is built per call and shared by all rows.
    val renderer = LazyItemRenderer(items, focused, selectedItem, onSelect, onFocus, onDismiss)
    // The list has exactly items.size rows. Each row passes its item scope and index to the
    // renderer.
    return { items(items.size) { index -> renderer(this, index) } }
}
