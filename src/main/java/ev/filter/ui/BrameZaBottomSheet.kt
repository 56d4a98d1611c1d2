/*
 * Binds a view model's flows and callbacks to a full-height modal filter sheet with a header, a
 * scrolling filter body and a save footer. BrameZaBottomSheet collects the visibility, options and
 * exit flags with lifecycle awareness and forwards every user action as a lambda to
 * BrameZaModalSheet. Close, save and dismiss all go through hideSheetThen, which waits for the
 * hide animation before the matching view-model callback runs. The header and the body share one
 * Boolean state: the body writes it and the header reads it.
 */
package ev.filter.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetDefaults
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.remote.entities.filter.entity.BrameZaOptions
import app.filter.layout.filterBottomSheetLayout
import app.ui.header.FilterHeader
import filter.footer.FilterFooter
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun BrameZaBottomSheet(vm: BrameZaViewModel) {

    val isVisible by vm.visibleState.collectAsStateWithLifecycle()
    val filterOptions by vm.filterOptionsState.collectAsStateWithLifecycle()
    val dismissAction = { vm.onDismissRequest() }
    val filterUpdateAction = { filter: BrameZaOptions -> vm.updateFilter(filter) }
    val saveAction = { vm.onSaveButtonClick() }
    val closeAction = { vm.onCloseButtonClick() }
    val resetAction = { vm.onResetButtonClick() }
    // The shownCount flow is what reaches the sheet as allowExit.
    val hasAppliedFilter by vm.shownCount.collectAsStateWithLifecycle()
    // A method reference rather than a captured value, so every swipe or back press asks the view
    // model again at that moment.
    val allowExitWithoutSaving = vm::allowExitWithoutSaving
    val trackVisit = { vm.trackVisit() }
    BrameZaModalSheet(
        visible = isVisible,
        filter = filterOptions,
        onDismissRequest = dismissAction,
        onOnScreenFilterUpdate = filterUpdateAction,
        onSaveButtonClick = saveAction,
        onCloseButtonClick = closeAction,
        onResetButtonClick = resetAction,
        allowExit = hasAppliedFilter,
        allowExitWithoutSaving = allowExitWithoutSaving,
        visitTracking = trackVisit
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BrameZaModalSheet(
    visible: Boolean,
    filter: BrameZaOptions,
    onDismissRequest: () -> Unit,
    onOnScreenFilterUpdate: (BrameZaOptions) -> Unit,
    onSaveButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
    onResetButtonClick: () -> Unit,
    allowExit: Boolean,
    allowExitWithoutSaving: () -> Boolean,
    visitTracking: () -> Unit
) {

    val scope = rememberCoroutineScope()
    // Any move to Hidden, such as a swipe down, is rejected unless allowExitWithoutSaving returns
    // true at that moment. Moves to Expanded are always accepted.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { value -> value != SheetValue.Hidden || allowExitWithoutSaving() }
    )
    // Keyed on Unit, so it runs once when this composable first enters composition, whether or not
    // visible is true.
    LaunchedEffect(Unit) {
        sheetState.show()
    }

    if (visible) {
        // Because this effect sits inside the visible branch, it restarts each time that branch
        // re-enters composition. The visit is therefore tracked once per showing, not once per
        // recomposition.
        LaunchedEffect(Unit) {
            visitTracking()
        }
        ModalBottomSheet(

            onDismissRequest = { hideSheetThen(sheetState, scope, onDismissRequest) },
            modifier = Modifier.padding(
                top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding(),
            ),
            containerColor = OKTheme.colors.palette.bottomSheetBackground,
            sheetState = sheetState,
            shape = RoundedCornerShape(
                topStart = 8.dp,
                topEnd = 8.dp
            ),
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0) },
            properties = ModalBottomSheetDefaults.properties(SecureFlagPolicy.Inherit, true, false),

        ) {
            // Back is always intercepted while the sheet is shown. When exit is not allowed, the
            // press is consumed and nothing happens.
            BackHandler {
                if (allowExitWithoutSaving()) {
                    hideSheetThen(sheetState, scope, onDismissRequest)
                }
            }

            // Remembered inside the sheet content, so it resets to false whenever the sheet leaves
            // composition and is shown again.
            val showCloseWarning = remember { mutableStateOf(false) }

            filterBottomSheetLayout(
                header = {
                    BrameZaHeader(
                        scope, sheetState, onCloseButtonClick, onResetButtonClick, allowExit, showCloseWarning
                    )
                },
                filter = {
                    BrameZaContent(
                        filter, onOnScreenFilterUpdate, showCloseWarning
                    )
                },
                footer = {
                    BrameZaFooter(
                        scope, sheetState, onSaveButtonClick
                    )
                }
            )

        }
    }
}

/**
 * Close hides the sheet before onCloseButtonClick runs; the shadow shows while the content is
 * scrolled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BrameZaHeader(
    scope: CoroutineScope,
    sheetState: SheetState,
    onCloseButtonClick: () -> Unit,
    onResetButtonClick: () -> Unit,
    allowExit: Boolean,
    showCloseWarning: MutableState<Boolean>
) {
    // Passing showCloseWarning.value rather than the state object means reading it here makes the
    // header recompose when the body changes it.
    FilterHeader(
        { hideSheetThen(sheetState, scope, onCloseButtonClick) },
        onResetButtonClick,
        allowExit,
        showCloseWarning.value
    )
}

/**
 * The remember is keyed on the state object, so the setter instance stays the same across
 * recompositions. The body is not handed a new lambda each time.
 */
@Composable
private fun BrameZaContent(
    filter: BrameZaOptions,
    onOnScreenFilterUpdate: (BrameZaOptions) -> Unit,
    showCloseWarning: MutableState<Boolean>
) {
    // The content reports whether it is scrolled; the header reads the same state.
    BrameZa(filter, onOnScreenFilterUpdate, remember(showCloseWarning) { StateSetterFunction(showCloseWarning, 0) })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BrameZaFooter(
    scope: CoroutineScope,
    sheetState: SheetState,
    onSaveButtonClick: () -> Unit
) {
    // Save hides the sheet first; onSaveButtonClick runs only after the hide animation has
    // finished.
    FilterFooter(onSaveClick = { hideSheetThen(sheetState, scope, onSaveButtonClick) })
}

@OptIn(ExperimentalMaterial3Api::class)
fun hideSheetThen(
    sheetState: SheetState,
    scope: CoroutineScope,
    onComplete: () -> Unit
) {
    // If the scope is cancelled before hide() returns, for example because the sheet left
    // composition, onComplete never runs.
    scope.launch {
        sheetState.hide()
        onComplete()
    }
}
