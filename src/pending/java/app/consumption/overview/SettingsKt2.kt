@file:JvmName("SettingsKt2")

package app.consumption.overview

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.brarono.common.designsystem.theme.OKTheme as ThemeAccess
import app.consumption.overview2.BrareRixSheetsViewModel
import app.draggable.LazyItemScroller
import app.sheet.SheetInfo
import app.theme.AppColors

import dk.ok.android.obrono.R

@Composable
fun ShownSheetList(
    viewModel: BrareRixSheetsViewModel,
    shownList: SnapshotStateList<SheetInfo>,
    hiddenList: SnapshotStateList<SheetInfo>,
    modifier: Modifier,
) {
    val lazyListState = rememberLazyListState()
    // Removes first, then inserts, so `to` is an index in the shortened list. For [A, B, C] with
    // from 0 and to 2, removing gives [B, C] and inserting gives [B, C, A].
    val onMove: (Int, Int) -> Unit = { from, to ->
        shownList.apply { add(to, removeAt(from)) }
    }
    // Drag-and-drop state for reordering; its scroll requests are applied to the list
    val coroutineScope = rememberCoroutineScope()
    // The drag state is rebuilt only when lazyListState changes. The onMove lambda it captures
    // comes from the composition that created it.
    val dragDropState = remember(lazyListState) {
        LazyItemScroller(lazyListState, coroutineScope, onMove)
    }
    // Scroll offsets requested by the drag state are applied to the list one at a time. receive()
    // suspends between drags. The loop stops when dragDropState changes or this composable leaves
    // the composition.
    LaunchedEffect(dragDropState) {
        while (true) {
            val diff = dragDropState.eventsFlow.receive()
            lazyListState.scrollBy(diff)
        }
    }
    LazyColumn(
        state = lazyListState,
        modifier = modifier
            .height((85 * shownList.size).dp)
            .pointerInput(dragDropState) {
                // A drag starts only after a long press, so ordinary taps on a row are not taken
                // as drags. Ending and cancelling a drag both reset the drag state the same way.
                detectDragGesturesAfterLongPress(
                    onDrag = { change, offset ->
                        change.consume()
                        dragDropState.onDrag(offset = offset)
                    },
                    onDragStart = { offset -> dragDropState.onDragStart(offset) },
                    onDragEnd = { dragDropState.startScroll() },
                    onDragCancel = { dragDropState.startScroll() },
                )
            },
    ) {
        itemsIndexedLambda(viewModel, dragDropState, shownList, hiddenList)
    }
}

@Composable
fun HiddenSheetList(
    viewModel: BrareRixSheetsViewModel,
    hiddenList: SnapshotStateList<SheetInfo>,
    shownList: SnapshotStateList<SheetInfo>,
    modifier: Modifier,
) {
    LazyColumn(modifier = modifier.height((85 * hiddenList.size).dp)) {
        sectionLambda(viewModel, hiddenList, shownList)
    }
}

@Composable
fun ShownSheetComposable(
    title: String,
    index: Int,
    onSheetButtonClicked: () -> Unit,
    elevation: Dp,
    scale: Float,
    checked: Boolean,
    modifier: Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Surface(
            shape = RoundedCornerShape(5.dp),
            color = MaterialTheme.colors.surface,
            shadowElevation = elevation,
            modifier = Modifier
                .animateContentSize()
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 6.dp)
                .scale(scale),
        ) {
            contentLambda(checked, title, onSheetButtonClicked, index)
        }
    }
}

@Composable
fun HiddenSheetComposable(
    title: String,
    index: Int,
    onSheetButtonClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        Surface(
            shape = RoundedCornerShape(5.dp),
            color = MaterialTheme.colors.surface,
            shadowElevation = 4.dp,
            modifier = Modifier
                .animateContentSize()
                .fillMaxWidth()
                .padding(horizontal = 14.dp, vertical = 6.dp),
        ) {
            hiddenSheetItemLambda(title, onSheetButtonClicked, index)
        }
    }
}

@Composable
fun BrareRixSettings(
    viewModel: BrareRixSheetsViewModel,
    modifier: Modifier = Modifier,
) {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.verticalScroll(rememberScrollState()),
        ) {

        val titleStyle = ThemeAccess.cviTypography.sectionTitle
        Text(
            text = stringResource(R.string.SHEET_SETTINGS_TITLE),
            modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 28.dp),
            style = titleStyle,
        )

        val selectedItems = viewModel.selectedItems
        val selectedExtras = viewModel.selectedExtras

        ShownSheetList(viewModel, selectedItems, selectedExtras, modifier = Modifier.padding(top = 14.dp))

        // This header appears only when there are hidden sheets. The hidden list below is still
        // composed, but at zero height.
        if (viewModel.selectedExtras.isNotEmpty()) {
            Text(
                text = stringResource(R.string.SHEET_SETTINGS_HIDDEN_SHEETS_TITLE),
                modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 18.dp),
                style = titleStyle,
            )
        }

        // The hidden list is passed first here, which is the reverse of the ShownSheetList call
        // above.
        HiddenSheetList(viewModel, viewModel.selectedExtras, viewModel.selectedItems, modifier = Modifier.padding(top = 14.dp))

        // Reading .value here makes this Column recompose when hasChanges changes.
        val hasChanges = viewModel.hasChanges.value

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally)
                .composed {
                    // Inside composed, the remembered interaction source belongs to this element.
                    // With indication null no press feedback is drawn. Clicks are ignored while
                    // there are no changes.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = hasChanges,
                        onClick = { viewModel.onResetClicked() },
                    )
                },
        ) {
            // The same flag sets the colour and the clickable state, so the label looks disabled
            // exactly when reset is disabled.
            val color = if (hasChanges) AppColors.accentColor else AppColors.disabled
            Text(
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 12.dp),
                style = ThemeAccess.typography.buttonLabel.copy(color = color, fontSize = 13.sp),
                text = stringResource(R.string.SHEET_SETTINGS_RESET_BUTTON_TITLE),
                color = color,
            )
        }
    }
}
