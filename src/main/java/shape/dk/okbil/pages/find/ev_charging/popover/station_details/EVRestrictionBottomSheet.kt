/*
 * Shows a modal bottom sheet with a title and a restriction message, with its height capped to a
 * share of the screen. Swiping it away, tapping outside it and the handle's close action all start
 * the hide animation and then call the dismissal callback. Two previews render it with long and
 * short text.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.station_details

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetWithHandleContent
import app.ui.common.VSpacer
import dk.ok.android.obrono.R
import kotlinx.coroutines.launch
import dk.brarono.common.designsystem.theme.OKTheme as AppTheme

/**
 * The title defaults to a string resource. The caller removes the sheet from composition in
 * onRestrictionDismissed.
 */
@ExperimentalMaterial3Api
@Composable
fun EVRestrictionBottomSheet(
    restrictionText: String,
    onRestrictionDismissed: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.EV_RESTRICTION_BOTTOM_SHEET_TITLE),
) {
    // hide() is a suspend function, so both dismissal paths launch it in this scope from their
    // plain callbacks.
    val coroutineScope = rememberCoroutineScope()
    // Skipping the partially expanded state makes the sheet open straight to full height.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Window insets are zeroed, so the content gets no system bar padding. On an 800dp tall screen
    // the height range works out to 266dp (integer division of 800 by 3) up to 600dp.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = {
            coroutineScope.launch {
                // launch returns at once, so onRestrictionDismissed runs while the hide animation
                // is still in progress.
                sheetState.hide()
            }
            onRestrictionDismissed()
        },
        sheetState = sheetState,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        content = {
            // Sheet height is kept between a third and three quarters of the screen
            val screenHeightDp = LocalConfiguration.current.screenHeightDp
            val minHeight = screenHeightDp / 3
            val maxHeight = screenHeightDp * 3 / 4

            BottomSheetWithHandleContent(
                onClose = {
                    coroutineScope.launch {
                        // The close action repeats the dismiss-request steps, so both paths end
                        // the same way.
                        sheetState.hide()
                    }
                    onRestrictionDismissed()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = minHeight.dp, max = maxHeight.dp),
                content = {
                    VSpacer(height = it)
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = title,
                        style = AppTheme.typography.heading,
                        color = AppTheme.colors.Navy100,
                    )
                    VSpacer(height = 8.dp)
                    Text(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        text = restrictionText,
                        style = AppTheme.typography.body,
                        color = AppTheme.colors.Navy100,
                    )
                },
            )
        },
    )
}

/**
 * LoremIpsum supplies long text, which shows the maximum height cap.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun EVRestrictionSheetPreviewMax(
    @PreviewParameter(LoremIpsum::class) restrictionText: String,
) {
    EVRestrictionBottomSheet(
        restrictionText = restrictionText,
        onRestrictionDismissed = {},
    )
}

/**
 * Short text shows the one-third minimum height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
private fun EVRestrictionSheetPreviewMinHeight() {
    EVRestrictionBottomSheet(
        restrictionText = "Some short text",
        onRestrictionDismissed = {},
    )
}
