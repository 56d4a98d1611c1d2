/*
 * Builds the settings screen where the user chooses which sheets are shown, reorders them by
 * dragging, and can reset those choices. BrareRixSettings takes the view model's selectedItems and
 * selectedExtras and passes them to ShownSheetList and HiddenSheetList as the shown and hidden
 * lists. Every row's button calls viewModel.toggleItem, with the two lists in opposite order for
 * shown and hidden rows. In the shown list, a long-press drag feeds LazyItemScroller, which is
 * given onMove to reorder the list, and a LaunchedEffect applies the scroll amounts the scroller
 * sends back. Both lazy lists get a fixed height of 85dp per row because they sit inside a
 * vertically scrolling Column, and both row kinds use SheetIconCircle for the icon on the right.
 */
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

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import app.draggable.DraggableItem
import app.theme.AppFonts
import dk.brarono.consumption_overview_domain.BrareRixAppSheetIdentifier

/**
 * The shown sheets as a drag-to-reorder list. One lazy list state is shared by the scroller, the
 * scroll loop and the LazyColumn, so all three act on the same scroll position.
 */
@Composable
fun ShownSheetList(
    viewModel: BrareRixSheetsViewModel,
    shownList: SnapshotStateList<SheetInfo>,
    hiddenList: SnapshotStateList<SheetInfo>,
    modifier: Modifier,
) {
    val lazyListState = rememberLazyListState()
    // Moves one entry. The item is removed first, so to is an index into the shorter list: for [A,
    // B, C] with from 0 and to 2, removeAt returns A and leaves [B, C], then add(2, A) gives [B,
    // C, A]. Because shownList is snapshot state, the change recomposes the rows.
    val onMove: (Int, Int) -> Unit = { from, to ->
        shownList.apply { add(to, removeAt(from)) }
    }
    // Drag-and-drop state for reordering; its scroll requests are applied to the list
    val coroutineScope = rememberCoroutineScope()
    // Keyed only on lazyListState, so the same scroller, and the onMove it captured, is kept
    // across recompositions.
    val dragDropState = remember(lazyListState) {
        LazyItemScroller(lazyListState, coroutineScope, onMove)
    }
    // The effect restarts when dragDropState changes and is cancelled when the list leaves the
    // composition, which is what ends the endless loop.
    LaunchedEffect(dragDropState) {
        while (true) {
            // receive suspends until the scroller sends the next amount. scrollBy is also
            // suspending, so each scroll finishes before the next amount is read.
            val diff = dragDropState.eventsFlow.receive()
            lazyListState.scrollBy(diff)
        }
    }
    // The fixed height gives the lazy list bounded constraints inside the parent verticalScroll,
    // where an unbounded lazy list fails to measure. At 85dp per row, three shown sheets give
    // 255dp.
    LazyColumn(
        state = lazyListState,
        modifier = modifier
            .height((85 * shownList.size).dp)
            .pointerInput(dragDropState) {
                // Dragging starts only after a long press, so a plain tap is left to the row's
                // button. The drag change is consumed so that other handlers that check
                // consumption ignore it. Ending and cancelling a drag both call startScroll.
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
    // Uses the same 85dp per row as the shown list. With no hidden sheets the height is 0dp, so
    // the list takes no space.
    LazyColumn(modifier = modifier.height((85 * hiddenList.size).dp)) {
        sectionLambda(viewModel, hiddenList, shownList)
    }
}

/**
 * A shown sheet's card. Elevation and scale come from the drag animation, index is passed on to
 * contentLambda as the icon drawable, and checked decides whether the hide button is enabled.
 */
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
        // A rounded card in the theme's surface colour. animateContentSize animates changes in the
        // card's size, and the scale from dragging enlarges the card.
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

/**
 * The same card as a shown sheet, but with a fixed 4dp elevation, no scaling, and a button that is
 * always enabled.
 */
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

/**
 * The full settings screen. Its Column scrolls vertically, which is why each inner lazy list is
 * given a fixed height.
 */
@Composable
fun BrareRixSettings(
    viewModel: BrareRixSheetsViewModel,
    modifier: Modifier = Modifier,
) {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = modifier.verticalScroll(rememberScrollState()),
        ) {

        val titleStyle = ThemeAccess.cviTypography.sectionTitle
        Text(
            text = stringResource(R.string.SHEET_SETTINGS_TITLE),
            modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 28.dp),
            style = titleStyle,
        )

        val selectedItems = viewModel.selectedItems
        val selectedExtras = viewModel.selectedExtras

        // selectedItems is passed as the shown list and selectedExtras as the hidden one, so the
        // shown rows move sheets from selectedItems to selectedExtras.
        ShownSheetList(viewModel, selectedItems, selectedExtras, modifier = Modifier.padding(top = 14.dp))

        // The hidden section's title appears only when at least one sheet is hidden.
        if (viewModel.selectedExtras.isNotEmpty()) {
            Text(
                text = stringResource(R.string.SHEET_SETTINGS_HIDDEN_SHEETS_TITLE),
                modifier = Modifier.padding(start = 14.dp, end = 14.dp, top = 18.dp),
                style = titleStyle,
            )
        }

        // The arguments follow HiddenSheetList's order, hidden list first, so its rows move sheets
        // from selectedExtras back to selectedItems.
        HiddenSheetList(viewModel, viewModel.selectedExtras, viewModel.selectedItems, modifier = Modifier.padding(top = 14.dp))

        val hasChanges = viewModel.hasChanges.value

        // composed lets remember run inside the modifier, so the interaction source is kept across
        // recompositions. With indication null there is no press ripple, and the click only works
        // while hasChanges is true.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally)
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        enabled = hasChanges,
                        onClick = { viewModel.onResetClicked() },
                    )
                },
        ) {
            // The label's colour shows whether reset is available: the accent colour while there
            // are changes, the disabled colour otherwise.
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

/** The title a sheet is listed under in the settings card. */
@Composable
private fun sheetTitle(sheetInfo: SheetInfo): String = when (sheetInfo.sheetIdentifier) {
    // This is a when expression without an else branch, so every identifier needs its own branch
    // here.
    BrareRixAppSheetIdentifier.totalSpending -> stringResource(R.string.total_spending)
    BrareRixAppSheetIdentifier.fueling -> stringResource(R.string.fueling)
    // The car wash title comes from a different R class than the other branches.
    BrareRixAppSheetIdentifier.carWash -> stringResource(dk.brarono.okbilistkit.R.string.wash)
    BrareRixAppSheetIdentifier.parking -> stringResource(R.string.parking)
    BrareRixAppSheetIdentifier.charging -> stringResource(R.string.EV)
    // Both home-charging sheets are listed under the same title.
    BrareRixAppSheetIdentifier.homeCharging -> stringResource(R.string.home_charger)
    BrareRixAppSheetIdentifier.promotionHomeCharging -> stringResource(R.string.home_charger)
}

/**
 * The shown sheets, one draggable row each. A row's button hides its sheet; the last shown sheet
 * can't be hidden, so its button is off. The dragged row is raised and slightly enlarged.
 */
private fun LazyListScope.itemsIndexedLambda(
    viewModel: BrareRixSheetsViewModel,
    dragDropState: LazyItemScroller,
    shownList: SnapshotStateList<SheetInfo>,
    hiddenList: SnapshotStateList<SheetInfo>,
) {
    // The position index is passed to DraggableItem, which ties each row to its current place in
    // the list for the scroller.
    itemsIndexed(shownList) { index, sheetInfo ->
        DraggableItem(dragDropState, index) { isDragging ->
            val elevation by animateDpAsState(if (isDragging) 8.dp else 4.dp)
            // While a row is dragged it animates to 8dp elevation and 1.05 scale, and back to 4dp
            // and 1 when released.
            val scale by animateFloatAsState(if (isDragging) 1.05f else 1f)
            // The hide action is rebuilt only when one of its inputs changes.
            val onHide = remember(viewModel, shownList, hiddenList, sheetInfo) {
                { viewModel.toggleItem(shownList, hiddenList, sheetInfo) }
            }
            // index receives the sheet's icon drawable id. checked is false when only one sheet is
            // shown, because 1 > 1 fails.
            ShownSheetComposable(
                title = sheetTitle(sheetInfo),
                index = sheetInfo.iconDrawableId,
                onSheetButtonClicked = onHide,
                elevation = elevation,
                scale = scale,
                checked = shownList.size > 1,
                modifier = Modifier,
            )
        }
    }
}

/** The hidden sheets, one row each; a row's button moves its sheet back to the shown list. */
private fun LazyListScope.sectionLambda(
    viewModel: BrareRixSheetsViewModel,
    hiddenList: SnapshotStateList<SheetInfo>,
    shownList: SnapshotStateList<SheetInfo>,
) {
    // Hidden rows can't be dragged, so their position index is ignored.
    itemsIndexed(hiddenList) { _, sheetInfo ->
        // The click handler is reused until the view model, a list or the sheet changes.
        val onShow = remember(viewModel, hiddenList, shownList, sheetInfo) {
            { viewModel.toggleItem(hiddenList, shownList, sheetInfo) }
        }
        // onShow makes the same toggleItem call as the hide action, with the two lists swapped,
        // hidden list first.
        HiddenSheetComposable(sheetTitle(sheetInfo), sheetInfo.iconDrawableId, onShow)
    }
}

/**
 * A shown sheet's row: the hide button (active while [enabled]) and the title on the left, the
 * sheet's icon in a circle on the right ([iconRes] 0 draws a plain dot instead).
 */
@Composable
private fun contentLambda(enabled: Boolean, title: String, onClick: () -> Unit, iconRes: Int) {
    // SpaceBetween puts the button and title at the start and the icon circle at the end of the
    // card.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.padding(start = 10.dp, top = 13.dp, bottom = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The clip comes before clickable, so the ripple stays round; the padding after it
            // makes the tappable circle 40dp while the icon stays 24dp.
            Image(
                painterResource(R.drawable.icon_profile_other_remove),
                null,
                Modifier.clip(CircleShape)
                    .clickable(enabled = enabled, onClick = onClick)
                    .padding(8.dp)
                    .size(24.dp),
            )
            // The title uses fixed black 14sp text in the primary app font rather than a theme
            // style.
            Text(
                text = title,
                style = TextStyle(color = Color.Black, fontSize = 14.sp, fontFamily = AppFonts.Primary),
            )
        }
        SheetIconCircle(iconRes)
    }
}

/**
 * A hidden sheet's row: the add button and the title on the left, the sheet's icon in a circle on
 * the right ([iconRes] 0 draws a plain dot instead).
 */
@Composable
private fun hiddenSheetItemLambda(title: String, onClick: () -> Unit, iconRes: Int) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.padding(start = 10.dp, top = 13.dp, bottom = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // This button has the same 40dp round touch target as the hide button, but it is
            // always enabled, so any hidden sheet can be shown again.
            Image(
                painterResource(R.drawable.icon_profile_other_add),
                null,
                Modifier.clip(CircleShape)
                    .clickable(onClick = onClick)
                    .padding(8.dp)
                    .size(24.dp),
            )
            Text(
                text = title,
                style = TextStyle(color = Color.Black, fontSize = 14.sp, fontFamily = AppFonts.Primary),
            )
        }
        SheetIconCircle(iconRes)
    }
}

/** The sheet's icon in a 24dp circle; 0 (no drawable) draws a surface-coloured dot instead. */
@Composable
private fun SheetIconCircle(iconRes: Int) {
    // The row's 10dp end padding plus the circle's own 10dp end padding leaves 20dp between the
    // icon and the card's edge.
    Row(
        modifier = Modifier.padding(top = 13.dp, end = 10.dp, bottom = 13.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The padding comes before clip and size, so the 24dp circle sits inside the padding.
        var trailing: Modifier = Modifier.padding(end = 10.dp).clip(CircleShape).size(24.dp)
        if (iconRes == 0) {
            // Added after clip and size, so the fill is the clipped circle.
            trailing = trailing.then(Modifier.background(AppColors.iconBackground))
        }
        Column(
            modifier = trailing,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (iconRes != 0) {
                // The icon fills the 24dp circle and is cut to a round shape by the clip.
                Image(painterResource(iconRes), null, Modifier.fillMaxSize())
            } else {
                // An 18dp surface-coloured dot centred in the 24dp filled circle leaves a ring (24
                // − 18) / 2 = 3dp wide.
                Box(
                    Modifier.size(18.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colors.surface)
                )
            }
        }
    }
}
